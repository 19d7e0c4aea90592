/*
 * A plain Serializable holder. selected starts false, and callers set it.
 */
package app.model;

import java.io.Serializable;

/**
 * A gallery folder offered by the in-app pickers, with the path of its first file as thumbnail.
 */
public class FolderChoice implements Serializable {
    public String name;
    public String thumbnail;
    public boolean selected;
}
