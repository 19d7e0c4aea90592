/*
 * A Serializable holder for an Email row; its email field holds email_address.
 */
package model;

import java.io.Serializable;

/**
 * One row of the Email table.
 */
public class Email implements Serializable {
    public String id;
    public String name;
    public String email;
    public String password;
}
