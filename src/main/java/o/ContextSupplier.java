/*
 * ValueSupplier that holds an Android Context and passes it to FrameHelper.create on every read.
 */
package o;

import android.content.Context;

final class ContextSupplier implements ValueSupplier {
    private final Context context;

    public ContextSupplier(Context context) {
        this.context = context;
    }

    @Override // o.ValueSupplier
    public final Object read() {
        return FrameHelper.create(this.context);
    }
}
