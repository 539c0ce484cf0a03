/*
 * Handles the user init request: success triggers UserController.refreshUser, and failure shows a
 * one-button dialog handled by UserInitErrorListener. When the error has a body, its detail is
 * logged to Crashlytics both as a log line and as a recorded exception. The body's title and
 * message replace the dialog's defaults only when non-empty. Without a body, fixed string
 * resources fill the dialog.
 */
package internal;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.PDialog;

final class UserInitCallback implements Callbacks.ResponseCallback {
    final UserController builder;

    UserInitCallback(UserController controller) {
        this.builder = controller;
    }

    @Override // internal.Callbacks.ResponseCallback
    public final void onSuccess(BaseResponse response) {
        UserController.refreshUser();
    }

    @Override // internal.Callbacks.ResponseCallback
    public final void onError(RequestError volleyError) {
        UserInitErrorListener listener = UserInitErrorListener.INSTANCE;
        if (volleyError.errorBody != null) {
            // For example, a detail of "x" yields the logged text "UserController
            // AWSpostUsersInitAsyncTask onError:x".
            String str = "AWSpostUsersInitAsyncTask onError:" + volleyError.errorBody.detail;
            StringBuilder sb = new StringBuilder();
            sb.append("UserController");
            sb.append(" ");
            sb.append(str);
            String obj = sb.toString();
            FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
            instance.log(obj);
            instance.recordException(new Exception(obj));
            PDialog.Builder dialog = PDialog.builder(Pivo.getContext());
            String str2 = volleyError.errorBody.title;
            boolean z = false;
            // A null or empty title leaves the builder's own title in place instead of setting an
            // empty one; the message below follows the same rule.
            if (str2 == null || str2.length() == 0) {
                z = true;
            }
            if (!z) {
                dialog.title = str2;
            }
            String str3 = volleyError.errorBody.message;
            boolean z2 = false;
            if (str3 == null || str3.length() == 0) {
                z2 = true;
            }
            if (!z2) {
                dialog.message = str3;
            }
            dialog.positiveText = dialog.context.getString(2131886319);
            dialog.listener = listener;
            dialog.show();
            return;
        }
        PDialog.Builder dialog2 = PDialog.builder(Pivo.getContext());
        dialog2.title = dialog2.context.getString(2131886472);
        dialog2.message = dialog2.context.getString(2131886469);
        dialog2.positiveText = dialog2.context.getString(2131886319);
        dialog2.listener = listener;
        dialog2.show();
    }

    @Override // internal.Callbacks.ResponseCallback
    public final void onComplete() {
    }
}
