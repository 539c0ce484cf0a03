/*
 * Click listener that stores a view, an encoder and a connection checker when built, then passes
 * those three to ClickActions.access$2800 on each click, ignoring the clicked view.
 */
package shared;

import android.view.View;

final class DeferredClickListener implements View.OnClickListener {
    private final View view;
    private final PayloadEncoder encoder;
    private final ConnectionChecker connection;

    public DeferredClickListener(View view2, PayloadEncoder encoder, ConnectionChecker connection) {
        this.view = view2;
        this.encoder = encoder;
        this.connection = connection;
    }

    @Override
    public final void onClick(View view2) {
        ClickActions.access$2800(this.view, this.encoder, this.connection);
    }
}
