/*
 * A stateless adapter, shared through INSTANCE, that implements the callback by casting its
 * argument to a Context and returning what FirebaseCommonRegistrar.RemoteActionCompatParcelizer
 * gives for it.
 */
package o;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;

public final class ContextNameProvider implements FlexboxLayout$LayoutParams.IconCompatParcelizer {
    public static final ContextNameProvider INSTANCE;

    static {
        INSTANCE = new ContextNameProvider();
    }

    public ContextNameProvider() {
    }

    @Override
    public final String MediaBrowserCompat$CustomActionResultReceiver(final Object o) {
        // Any argument that is not a Context throws ClassCastException here.
        return FirebaseCommonRegistrar.RemoteActionCompatParcelizer((Context) o);
    }
}
