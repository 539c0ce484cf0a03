package o;

import android.view.View;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.PDialog;

/**
 * The update-required dialog of UpdateCheckRunnable: shown when the app is older than the notice's
 * minimum version; its button opens the store page.
 */
final class UpdateDialog {
    private static PDialog dialog;

    private UpdateDialog() {
    }

    static void show() {
        PDialog.Builder builder = PDialog.builder(Pivo.getMainActivity());
        builder.title = builder.context.getString(R.string.update_required_title);
        builder.body = builder.context.getString(R.string.update_required_message);
        builder.acceptText = builder.context.getString(R.string.update_required_action);
        builder.acceptListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pivo.openStorePage();
            }
        };
        dialog = builder.show();
    }

    /**
     * The check ends here: the dialog stays until the user leaves for the store.
     */
    static void finish() {
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }
}
