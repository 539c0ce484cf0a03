/*
 * Number lookup that maps an integer to the matching Options.Type constant through forNumber.
 */
package o;

final class FocusChangeHandler implements NumberLookup {
    @Override // o.NumberLookup
    public final NumberedEnum findValueByNumber(int i) {
        return ProtoDefinitions.Options.Type.forNumber(i);
    }
}
