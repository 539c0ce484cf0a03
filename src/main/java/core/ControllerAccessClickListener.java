/*
 * Shared click handler that ignores the clicked view and calls ActionController's static
 * access$2300 method.
 */
package core;

import android.view.View;

final class ControllerAccessClickListener implements View.OnClickListener {
    public static final ControllerAccessClickListener INSTANCE = new ControllerAccessClickListener();

    public ControllerAccessClickListener() {
    }

    @Override
    public void onClick(View view) {
        ActionController.access$2300();
    }
}
