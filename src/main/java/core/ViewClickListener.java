/*
 * Click listener that ignores the clicked view argument and passes its stored view, encoder and
 * connection probe to ClickActions.onViewClick. All three are fixed at construction.
 */
package core;

import android.view.View;

final class ViewClickListener implements View.OnClickListener {

    private final View view;
    private final PayloadEncoder encoder;

    private final ConnectionProbe connection;

    public ViewClickListener(View view,
                             PayloadEncoder encoder,
                             ConnectionProbe connection) {
        this.view = view;
        this.encoder = encoder;
        this.connection = connection;
    }

    @Override
    public final void onClick(View listener) {
        ClickActions.onViewClick(view, encoder, connection);
    }

}
