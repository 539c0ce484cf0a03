/*
 * Accepts an int only when CodedEnum.forCode maps it to a constant, using one shared stateless
 * instance.
 */
package o;

final class CodedEnumValidator implements NumberValidator {
    static final NumberValidator INSTANCE = new CodedEnumValidator();

    private CodedEnumValidator() {
    }

    @Override
    public final boolean isValid(int number) {
        return CodedEnum.forCode(number) != null;
    }
}
