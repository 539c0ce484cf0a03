/*
 * NumberLookup that resolves a number through TypeDefinitions.Section.Kind.forNumber.
 */
package o;

final class KindLookup implements NumberLookup {
    @Override
    public final NumberedValue findByNumber(int i) {
        return TypeDefinitions.Section.Kind.forNumber(i);
    }
}
