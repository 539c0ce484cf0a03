/*
 * Detects two presses of the R key within 200 ms, ignoring presses while an EditText is the view.
 * The first press sets pending and schedules its reset; a second press before the reset clears it
 * and reports true.
 */
package o;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public final class BackKeyDebouncer {
    boolean pending = false;

    // Returns true on the second press of KEYCODE_R within 200 ms, outside text fields.
    public final boolean filterKey(int keyCode, View view) {
        boolean isTriggerKey = (keyCode == KeyEvent.KEYCODE_R) && !(view instanceof EditText);
        if (!isTriggerKey) return false;
        if (this.pending) {
            this.pending = false;
            return true;
        }
        this.pending = true;
        // new Handler() binds to the calling thread's Looper, so filterKey must run on a Looper
        // thread, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                BackKeyDebouncer.this.pending = false;
            }
        }, 200L);
        return false;
    }
}
