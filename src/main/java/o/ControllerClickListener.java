/*
 * Click listener that passes each click to Controller.access$2300, together with the stored
 * controller, the stored item and the clicked view.
 */
package o;

import android.view.View;

final class ControllerClickListener implements View.OnClickListener {
    private final Controller exception;
    private final Controller.Item callback;

    public ControllerClickListener(Controller controller, Controller.Item item) {
        this.exception = controller;
        this.callback = item;
    }

    @Override
    public final void onClick(View view) {
        Controller.access$2300(this.exception, this.callback, view);
    }
}
