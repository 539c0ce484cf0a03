/*
 * Context condition that holds only when the value read through the context's
 * ForegroundLinearLayout is non-empty.
 */
package o;

import android.content.Context;

public abstract class NeedsEmptyIcon implements ContextCondition {
    @Override
    public boolean isMet(Context context) {
        ForegroundLinearLayout layout = ForegroundLinearLayout.read(context);
        return !layout.IconCompatParcelizer.read(layout.write).isEmpty();
    }
}
