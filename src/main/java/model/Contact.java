/*
 * A Serializable holder for a Contact row whose equality and hash depend on name and number only.
 */
package model;

import java.io.Serializable;
import java.util.Objects;

/**
 * One row of the Contact table. Two contacts with the same name and number are the same contact.
 */
public class Contact implements Serializable {
    public String id;
    public String name;
    public String number;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Contact)) {
            return false;
        }
        Contact contact = (Contact) other;
        // id is ignored; Objects.equals treats two null names, or two null numbers, as equal.
        return Objects.equals(name, contact.name) && Objects.equals(number, contact.number);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, number);
    }
}
