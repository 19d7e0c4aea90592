/*
 * A plain Serializable holder. date is kept as the String it was given.
 */
package app.model;

import java.io.Serializable;

/**
 * One row of the Note table.
 */
public class NoteItem implements Serializable {
    public String id;
    public String title;
    public String note;
    public String date;
}
