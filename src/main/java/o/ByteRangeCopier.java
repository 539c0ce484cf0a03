/*
 * Returns a new array holding length bytes from offset; for example, offset 2 and length 3 copy
 * indices 2 to 4.
 */
package o;

import java.util.Arrays;

final class ByteRangeCopier implements ByteSlicer {
    @Override
    public final byte[] write(byte[] bytes, int offset, int length) {
        return Arrays.copyOfRange(bytes, offset, length + offset);
    }
}
