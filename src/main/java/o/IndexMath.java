package o;

public final class IndexMath {
    public static int divide(int i, int i2) {
        return i / i2;
    }

    // index before i in a ring of size i2
    public static int previous(int i, int i2) {
        // Assumes 0 <= i < i2. For example, previous(0, 5) is 4.
        return (i + i2 - 1) % i2;
    }

    /**
     * Row-major index: toIndex(2, 3, 10) is 23.
     */
    public static int toIndex(int i, int i2, int i3) {
        return i * i3 + i2;
    }

    public static int remainder(int i, int i2) {
        return i % i2;
    }
}
