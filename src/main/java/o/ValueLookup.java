/*
 * find returns index + 1 for index 0 through 4 and 1 for any other index; for example, 2 gives 3
 * and 7 gives 1.
 */
package o;

public final class ValueLookup {
    public static int find(int index) {
        int[] array = new int[]{1, 2, 3, 4, 5};
        for (int value : array) {
            if (value == 0) {
                throw null;
            }
            if (value - 1 == index) {
                return value;
            }
        }
        return 1;
    }
}
