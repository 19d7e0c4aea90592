package x2;

/** Stand-in for Lottie's package-private parser.ValueParser. */
public interface SuccessListener {
    Object read(com.airbnb.lottie.parser.moshi.JsonReader reader, float scale) throws java.io.IOException;
}
