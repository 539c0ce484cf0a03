/*
 * Callback contract that receives an Android Context through attach.
 */
package o;

import android.content.Context;

public interface ContextListener {
    void attach(Context context);
}
