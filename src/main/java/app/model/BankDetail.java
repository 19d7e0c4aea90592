/*
 * A plain Serializable holder with no checks. Every value is a String, the account number
 * included.
 */
package app.model;

import java.io.Serializable;

/**
 * One row of the Bank table.
 */
public class BankDetail implements Serializable {
    public String bankId;
    public String bankName;
    public String ifscCode;
    public String accountNumber;
    public String link;
}
