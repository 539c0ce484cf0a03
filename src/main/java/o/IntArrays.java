package o;

public final class IntArrays {
    // Returns the largest of the values.
    public static int max(int... values) {
        int max = values[0];
        // Reads every index of the array.
        for (int index = 1; index < values.length; index++) {
            if (values[index] > max) {
                max = values[index];
            }
        }
        return max;
    }
}
