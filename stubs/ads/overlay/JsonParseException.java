package ads.overlay;

/** Stand-in for a GMA internal exception. */
public class JsonParseException extends Exception {
}
