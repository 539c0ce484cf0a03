/*
 * Click handler that clears the flow's pending action and then, if a close listener is set, tells
 * it the flow closed.
 */
package o;

import android.view.View;

final class SessionClickListener implements View.OnClickListener {
    private final ClickState state;

    public SessionClickListener(ClickState clickState) {
        this.state = clickState;
    }

    @Override
    public final void onClick(View view) {
        this.state.flow.pendingAction = null;
        if (this.state.flow.closeListener != null) {
            this.state.flow.closeListener.onClosed();
        }
    }
}
