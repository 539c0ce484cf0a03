/*
 * Holds shared zero-length arrays of common element types. Callers can hand one out instead of
 * allocating a fresh empty array, since a zero-length array has no elements that could be changed.
 */
package o;

public final class DefaultValues {
    private static final int TWELVE = 12;
    private static final int ELEVEN = 11;
    private static final int TWENTY_SIX = 26;
    private static final int SIXTEEN = 16;

    public static final int[] INT_ARRAY = new int[0];
    public static final long[] LONG_ARRAY = new long[0];
    private static final float[] FLOAT_ARRAY = new float[0];
    private static final double[] DOUBLE_ARRAY = new double[0];
    private static final boolean[] BOOLEAN_ARRAY = new boolean[0];
    public static final String[] STRING_ARRAY = new String[0];
    /**
     * The outer length is zero, so this holds no inner byte arrays at all.
     */
    public static final byte[][] BYTE_ARRAYS = new byte[0][0];
    public static final byte[] BYTE_ARRAY = new byte[0];

}
