/*
 * Copies a slice of one array into another, filling omitted arguments from a bit mask first.
 */
package o;

public class ArraysKt extends AirshipLocationClient {
    /**
     * Bit 2 sets the destination offset to 0, bit 4 the start to 0 and bit 8 the end to the source
     * length, so mask 14 copies the whole source to index 0.
     */
    public static Object[] copyInto$default(Object[] source, Object[] array, int destinationOffset, int startIndex, int endIndex, int mask) {
        if ((mask & 2) != 0) {
            destinationOffset = 0;
        }
        if ((mask & 4) != 0) {
            startIndex = 0;
        }
        if ((mask & 8) != 0) {
            endIndex = source.length;
        }
        AirshipMessagePage.checkNotNullParameter(source, "$this$copyInto");
        AirshipMessagePage.checkNotNullParameter(array, "destination");
        System.arraycopy(source, startIndex, array, destinationOffset, endIndex - startIndex);
        return array;
    }
}
