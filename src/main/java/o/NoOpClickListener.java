/*
 * Stateless click listener that ignores clicks, exposed as one shared instance.
 */
package o;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
