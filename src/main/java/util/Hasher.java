/*
 * Returns the trimmed text of an EditText; a field containing only blanks yields the empty string.
 */
package util;

import android.widget.EditText;

/**
 * Reads what the user typed into a field.
 */
public class Hasher {
    /** The field's text with leading and trailing blanks removed. */
    public static String fromField(EditText field) {
        return field.getText().toString().trim();
    }
}
