/*
 * A Serializable holder whose fields mirror the Card columns, all held as text, id included.
 */
package model;

import java.io.Serializable;

/**
 * One row of the Card table.
 */
public class CardItem implements Serializable {
    public String id;
    public String name;
    public String type;
    public String number;
    public String holder;
    public String expiryDate;
    public String pin;
    public String cvv;
}
