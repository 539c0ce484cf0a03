package o;

import java.util.Arrays;

public final class HeaderSpec extends ByteBlock {
    private final byte[] bytes;

    // The base class receives only the first 25 bytes.
    public HeaderSpec(byte[] bytes) {
        // copyOfRange pads shorter input with zeros up to 25 bytes and cuts longer input.
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    final byte[] getBytes() {
        return bytes;
    }
}
