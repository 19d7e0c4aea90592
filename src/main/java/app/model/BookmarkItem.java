/*
 * Serializable so that a bookmark can travel in an intent. id is the key BookmarkOptionListener
 * uses to delete the row.
 */
package app.model;

import java.io.Serializable;

/**
 * One row of the Bookmark table. favicon is a Base64 PNG, or the text "null" when the page had none.
 */
public class BookmarkItem implements Serializable {
    public String id;
    public String title;
    public String url;
    public String favicon;
}
