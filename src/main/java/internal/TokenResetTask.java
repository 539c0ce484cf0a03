/*
 * Runs a FirebaseMessaging call on a background thread and ignores any exception from it. On
 * completion it turns Firebase auto-init back on and requests a token, with TokenStatus.DELETED as
 * the completion listener.
 */
package internal;

import com.google.firebase.messaging.FirebaseMessaging;

final class TokenResetTask extends BackgroundTask {
    final UserController builder;

    TokenResetTask(UserController controller) {
        this.builder = controller;
    }

    @Override // internal.BackgroundTask
    public final Object doInBackground(Object[] objArr) {
        return clearInstanceId();
    }

    private static Void clearInstanceId() {
        try {
            FirebaseMessaging.getInstance().RemoteActionCompatParcelizer();
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    @Override // internal.BackgroundTask
    public final void onPostExecute(Object obj) {
        FirebaseMessaging.getInstance().autoInit.setEnabled(true);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(TokenStatus.DELETED);
    }
}
