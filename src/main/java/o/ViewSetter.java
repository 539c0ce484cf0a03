/*
 * An interface whose methods each set one progress-bar property on a view of type T.
 */
package o;

import android.view.View;

public interface ViewSetter<T extends View> {
    void setColor(T progressBar, Integer color);

    void setIndeterminate(T progressBar, boolean indeterminate);

    /**
     * Progress is passed as a double.
     */
    void setProgress(T progressBar, double progress);

    void setStyleAttr(T progressBar, String styleAttr);

    void setTestID(T progressBar, String testId);

    void setTypeAttr(T progressBar, String typeAttr);

    void setAnimating(T progressBar, boolean animating);
}
