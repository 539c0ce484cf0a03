/*
 * Runs a Firebase Messaging call off the main thread, ignoring any Exception it throws; nothing
 * happens after it completes.
 */
package o;

public final class DeleteInstanceTask extends BackgroundTask {
    @Override
    public final Object doInBackground(Object[] params) {
        try {
            com.google.firebase.messaging.FirebaseMessaging.getInstance().RemoteActionCompatParcelizer();
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
    }
}
