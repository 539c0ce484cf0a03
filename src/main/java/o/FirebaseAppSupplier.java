/*
 * Defers a call: each get passes the stored FirebaseApp and Context to
 * FirebaseApp.IconCompatParcelizer and returns its result.
 */
package o;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public final class FirebaseAppSupplier implements ValueSupplier {
    private final Context context;
    private final FirebaseApp app;

    public FirebaseAppSupplier(final FirebaseApp app, final Context context) {
        this.app = app;
        this.context = context;
    }

    @Override
    public final Object get() {
        return FirebaseApp.IconCompatParcelizer(this.app, this.context);
    }
}
