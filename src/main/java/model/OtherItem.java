/*
 * A Serializable holder whose other1 to other7 map one to one onto the Other table's columns of
 * the same names.
 */
package model;

import java.io.Serializable;

/**
 * One row of the Other table: a title and seven free fields.
 */
public class OtherItem implements Serializable {
    public String id;
    public String title;
    public String other1;
    public String other2;
    public String other3;
    public String other4;
    public String other5;
    public String other6;
    public String other7;
}
