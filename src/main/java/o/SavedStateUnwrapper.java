/*
 * Maps a StateHolder to its getState() result; any other object type throws ClassCastException.
 */
package o;

final class SavedStateUnwrapper implements ValueMapper {
    public static final SavedStateUnwrapper INSTANCE = new SavedStateUnwrapper();

    public SavedStateUnwrapper() {
    }

    @Override
    public final Object map(Object obj) {
        return ((StateHolder) obj).getState();
    }
}
