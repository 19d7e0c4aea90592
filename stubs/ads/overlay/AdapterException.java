package ads.overlay;

/** Stand-in for GMA's adapter failure exception. */
public class AdapterException extends Exception {
    public AdapterException(Throwable cause) {
        super(cause);
    }
}
