/*
 * A Serializable holder for one album folder; every field is text, itemCount included, so counts
 * arrive as strings.
 */
package model;

import java.io.Serializable;

/**
 * One album folder of the vault: its name, when it was made, how many files it holds and the path of
 * the picture shown for it.
 */
public class FolderItem implements Serializable {
    public String name;
    public String date;
    public String time;
    public String itemCount;
    public String description;
    public String iconPath;
}
