/*
 * Long-click listener that forwards to InvalidRegistrarException.access$2300 with the stored owner
 * and ContactEntry. Its boolean result tells Android whether the long click was consumed.
 */
package o;

import android.view.View;

final class LongClickListener implements View.OnLongClickListener {

    private final InvalidRegistrarException owner;

    private final ContactEntry listener;

    public LongClickListener(InvalidRegistrarException owner, ContactEntry listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final boolean onLongClick(View view) {
        return InvalidRegistrarException.access$2300(owner, listener);
    }
}
