package types;

/** Stand-in for an R8 enum helper: the unboxed values 1 to count of an enum with count constants. */
public final class JsonTokenType {
    public static int[] ordinals(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
