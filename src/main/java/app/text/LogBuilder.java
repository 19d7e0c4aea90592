/*
 * Returns a new StringBuilder seeded with the text, ready for appends.
 */
package app.text;

/**
 * Starts a log message to which values are appended.
 */
public class LogBuilder {
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
