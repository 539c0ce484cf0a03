/*
 * Dialog showing one given view as its content, styled with Theme_Catalyst_LogBox.
 */
package app;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class FullScreenDialog extends Dialog {
    public FullScreenDialog(Activity activity, View view) {
        super(activity, R.style.Theme_Catalyst_LogBox);
        // no title bar
        requestWindowFeature(1);
        // Comes after requestWindowFeature, which must precede setting content.
        setContentView(view);
    }
}
