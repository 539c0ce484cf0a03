/*
 * Sets a view's transition visibility. On API 28 the call goes to the superclass; otherwise
 * View.setTransitionVisibility is called directly until a NoSuchMethodError shows it is missing,
 * after which calls do nothing.
 */
package o;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

class TransitionVisibilityHelper extends ViewUtilsBase {
    /**
     * Static, so after the first missing-method error it stays false for every instance.
     */
    private static boolean transitionVisibilityAvailable = true;

    @Override
    @SuppressLint({"NewApi"})
    public void setTransitionVisibility(View view, int id) {
        if (Build.VERSION.SDK_INT == 28) {
            super.setTransitionVisibility(view, id);
        } else if (transitionVisibilityAvailable) {
            try {
                view.setTransitionVisibility(id);
            } catch (NoSuchMethodError e) {
                transitionVisibilityAvailable = false;
            }
        }
    }
}
