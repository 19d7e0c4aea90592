/*
 * A plain Serializable holder that keeps every column as a String, including the icon and the
 * grouping day.
 */
package app.model;

import java.io.Serializable;

/**
 * One row of the History table; group is the visit's day, by which the history list is grouped.
 */
public class HistoryItem implements Serializable {
    public String id;
    public String title;
    public String url;
    public String icon;
    public String group;
}
