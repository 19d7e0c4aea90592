/*
 * Joins a prefix and a timestamp with nothing between them, so the prefix must carry its own
 * separator.
 */
package util;

/**
 * Names of the files a capture writes.
 */
public class FileNames {
    /** The prefix followed by the timestamp, e.g. "Image_20240101_120000". */
    public static String fileName(String prefix, String timeStamp) {
        return prefix + timeStamp;
    }
}
