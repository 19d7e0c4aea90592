/*
 * A plain Serializable holder. The constructor stores title and iconRes as given, with no checks.
 */
package app.model;

import java.io.Serializable;

/**
 * A drawer entry: its title and icon.
 */
public class DrawerMenuItem implements Serializable {
    public String title;
    public int iconRes;

    public DrawerMenuItem(String title, int iconRes, boolean selected, Object badge, boolean divider) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
