package x2;

/** Stand-in for Lottie's package-private parser.ValueParser. */
public interface ValueParser {
    /**
     * This returns Object, while Lottie's generic ValueParser<V> returns V.
     */
    Object parse(com.airbnb.lottie.parser.moshi.JsonReader reader, float scale) throws java.io.IOException;
}
