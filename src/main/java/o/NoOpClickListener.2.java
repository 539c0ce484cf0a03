/*
 * Click listener whose onClick ignores the event; one shared INSTANCE is provided.
 */
package o;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    public NoOpClickListener() {}

    @Override
    public final void onClick(View view) {
    }
}
