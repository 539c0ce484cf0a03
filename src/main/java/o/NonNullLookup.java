/*
 * Accepts an int key only when Utf8Charset.Message.Kind.forNumber maps it to a constant.
 */
package o;

final class NonNullLookup implements EnumVerifier {

    static final EnumVerifier INSTANCE = new NonNullLookup();

    private NonNullLookup() {
    }

    @Override
    public final boolean isInRange(int key) {
        return Utf8Charset.Message.Kind.forNumber(key) != null;
    }
}
