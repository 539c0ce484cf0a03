/*
 * Option whose isEnabled always returns true.
 */
package o;

public class EnabledByDefault extends BaseOption {
    @Override // o.BaseOption
    public final boolean isEnabled() {
        return true;
    }
}
