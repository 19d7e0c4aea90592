package a4;

/** Stand-in for an R8-outlined string concatenation helper. */
public final class Logger {
    public static String concat(String text, int value) {
        return text + value;
    }
}
