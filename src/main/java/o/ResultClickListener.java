/*
 * Click listener that sets the handler's listener result to true and then closes the dialog
 * through DialogController.
 */
package o;

import android.view.View;

final class ResultClickListener implements View.OnClickListener {
    private final ClickHandler handler;

    public ResultClickListener(ClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        this.handler.listener.setResult(true);
        DialogController.close();
    }
}
