package fi.op.android.lompsa.page;

import android.text.TextUtils;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.PDialog;

import core.ModelStore;
import core.PageNavigator;
import core.ErrorResponse;
import core.ProgressDialogs;
import core.ApiCallbacks;
import o.QrServiceMarker;
import core.DialogTracker;

/**
 * Callback for the QR auto-accept request sent by handleQrAutoAcceptChanged.
 */
final class Pivo2SettingsPage$5 implements ApiCallbacks.Listener {
    final Pivo2SettingsPage page;

    Pivo2SettingsPage$5(Pivo2SettingsPage page) {
        this.page = page;
    }

    @Override public final void onFinished() { }

    @Override public final void onSuccess(BaseResponse response) {
        // Clearing the QR service makes setupQrAutoAccept return early until a value is stored
        // again.
        ModelStore.get(QrServiceMarker.class).setValue(null);
    }

    @Override public final void onError(final ErrorResponse response) {
        PDialog.Builder dialog;
        // Fault title and message replace the dialog defaults only when non-empty. Without a fault
        // the default error is shown.
        if (response.fault != null) {
            dialog = PDialog.builder(Pivo.getAppContext());
            if (!TextUtils.isEmpty(response.fault.title)) {
                dialog.title = response.fault.title;
            }
            if (!TextUtils.isEmpty(response.fault.message)) {
                dialog.message = response.fault.message;
            }
            dialog.show();

        } else {
            response.showDefaultError(PageNavigator.getCurrentActivity());
        }

        // Only the error path dismisses the progress dialog here. Exceptions from dismissal are
        // ignored.
        if (ProgressDialogs.current != null) {
            try {
                ProgressDialogs.current.dismiss();
                DialogTracker.remove(ProgressDialogs.current);

            } catch (Exception ex) {

            }


        }
    }
}
