/*
 * Callback given a view group and a motion event that answers with a boolean.
 */
package o;

import android.view.MotionEvent;
import android.view.ViewGroup;

public interface TouchInterceptor {

    boolean intercept(ViewGroup v, MotionEvent e);
}
