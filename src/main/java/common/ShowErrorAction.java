/*
 * Opens a generic error dialog on the main activity with a title, body and close button. It keeps
 * no state, so one shared instance serves every caller.
 */
package common;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.PDialog;

/** A payment link without a receiver or an amount (SchemeHandler): the error dialog. */
public final class ShowErrorAction implements Runnable {
    public static final ShowErrorAction INSTANCE = new ShowErrorAction();

    @Override
    public void run() {
        PDialog.Builder builder = PDialog.builder(Pivo.getMainActivity());
        // The strings come from the builder's context, the main activity.
        builder.title = builder.context.getString(R.string.generic_error_title);
        builder.body = builder.context.getString(R.string.generic_error_body);
        builder.acceptText = builder.context.getString(R.string.generics_close);
        builder.show();
    }
}
