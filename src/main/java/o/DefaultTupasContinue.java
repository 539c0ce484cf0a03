/*
 * Stateless singleton CodedAction that always reports code 0 and whose apply does nothing; the
 * private constructor leaves INSTANCE as the only instance.
 */
package o;

public final class DefaultTupasContinue implements CodedAction {
    private static final int CODE = 0;
    public static final DefaultTupasContinue INSTANCE = new DefaultTupasContinue();

    private DefaultTupasContinue() {
    }

    @Override // o.CodedAction
    public final int code() {
        return CODE;
    }

    @Override // o.CodedAction
    public final void apply() {
    }
}
