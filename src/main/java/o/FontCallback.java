/*
 * Receives the outcome of a font load, either a typeface or a failure code.
 */
package o;

import android.graphics.Typeface;

public abstract class FontCallback {
    public abstract void onFontRetrievalFailed( int i );

    public abstract void onFontRetrieved( Typeface typeface, boolean z );
}
