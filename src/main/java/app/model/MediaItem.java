/*
 * Serializable, so PhotoAdapter can send whole lists in an intent. equals is not overridden, so
 * lookups in lists and sets match by instance.
 */
package app.model;

import java.io.Serializable;

/**
 * One photo or video file of the vault. size and date are kept as text, as the loaders write them.
 */
public class MediaItem implements Serializable {
    public String name;
    public String path;
    public String parent;
    public String size;
    public String date;
    public boolean selected;
    /** The gallery's title and bucket (folder) of a picked file, and when it was added. */
    public String title;
    public String bucketName;
    public String dateAdded;
}
