/*
 * Declares three callbacks, each taking a View: attach, update and detach.
 */
package o;

import android.view.View;

public interface ViewAttachCallback {
    void detachView(View view);

    void updateView(View view);

    void attachView(View view);
}
