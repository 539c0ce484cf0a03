/*
 * Shared click handler that ignores the clicked view and calls ActionController's static
 * handleButtonClick method.
 */
package core;

import android.view.View;

final class ControllerButtonClickListener implements View.OnClickListener {
    public static final ControllerButtonClickListener INSTANCE = new ControllerButtonClickListener();

    public ControllerButtonClickListener() {
    }

    @Override
    public void onClick(View view) {
        ActionController.handleButtonClick();
    }
}
