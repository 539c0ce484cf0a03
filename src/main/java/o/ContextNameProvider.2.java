/*
 * Singleton implementation of a one-method interface: it casts the given object to an Android
 * Context and returns the String that FirebaseCommonRegistrar.read produces for it, so a
 * non-Context argument fails with ClassCastException.
 */
package o;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;

public final class ContextNameProvider implements FlexboxLayout$LayoutParams.IconCompatParcelizer {
    public static final ContextNameProvider INSTANCE = new ContextNameProvider();

    @Override
    public final String MediaBrowserCompat$CustomActionResultReceiver(Object obj) {
        return FirebaseCommonRegistrar.read((Context) obj);
    }
}
