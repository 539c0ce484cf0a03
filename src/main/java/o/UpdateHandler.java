/*
 * Handles message code 1 by asking ApiAvailability for a version for the stored application
 * context and, if isValid accepts it, passing it to update.
 */
package o;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

@SuppressLint(value={"HandlerLeak"})
final class UpdateHandler extends BaseHandler {
    final ApiAvailability view;
    private final Context appContext;

    public UpdateHandler(ApiAvailability view, Context context) {
        // Runs on the constructing thread's looper, or the main looper when that thread has none.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.view = view;
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        // Any other code is logged as a warning and dropped.
        if(message.what != 1) {
            int what = message.what;
            Log.w("GoogleApiAvailability", new StringBuilder(50).append("Don\'t know how to handle this message: ").append(what).toString());
            return;
        }

        int version = this.view.getVersion(this.appContext);
        if(this.view.isValid(version)) {
            this.view.update(this.appContext, version);
        }
    }
}
