package o;

public final class IntArrays {
    // Returns the largest of the first eight values.
    public static int max(int... values) {
        int max = values[0];
        // Always reads indexes 0 to 7, so fewer than eight values throws
        // ArrayIndexOutOfBoundsException.
        for (int index = 1; index < 8; index++) {
            if (values[index] > max) {
                max = values[index];
            }
        }
        return max;
    }
}
