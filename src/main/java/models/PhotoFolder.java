/*
 * Pairs a folder name with its photo list; the list is stored as given, not copied, so later
 * changes to it show through.
 */
package models;

import java.util.ArrayList;

import app.model.MediaItem;

/**
 * The photos of one folder.
 */
public class PhotoFolder {
    public final String folder;
    public final ArrayList<MediaItem> photos;

    public PhotoFolder(String folder, ArrayList<MediaItem> photos) {
        this.folder = folder;
        this.photos = photos;
    }
}
