package w;

/** Stand-in for R8's enum-unboxing helper: unboxed value (ordinal + 1) to ordinal. */
public final class g_2 {
    public static int b(int unboxed) {
        return unboxed - 1;
    }
}
