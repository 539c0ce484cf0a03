/*
 * Click handler bound to one view, encoder and connection at construction; each click passes those
 * three to CallbackHost.access$3800.
 */
package o;

import android.view.View;

final class ConnectionClickListener implements View.OnClickListener {
    private final PayloadEncoder encoder;
    private final Connection connection;
    private final View view;

    public ConnectionClickListener(View view,
                    PayloadEncoder encoder,
                    Connection connection) {
        this.view = view;
        this.encoder = encoder;
        this.connection = connection;
    }

    @Override
    public final void onClick(View view) {
        // The view stored at construction is passed, not the clicked view argument, so the call
        // does not depend on which view fired.
        CallbackHost.access$3800(this.view, encoder, connection);
    }
}
