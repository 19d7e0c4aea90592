/*
 * A Serializable holder for a file's name and original path; it carries no row id.
 */
package models;

import java.io.Serializable;

/**
 * One row of the Hide table: a file moved into the vault and the path it came from.
 */
public class HiddenItem implements Serializable {
    public String name;
    public String path;
}
