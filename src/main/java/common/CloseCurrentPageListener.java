/*
 * Click listener that closes the page PageNavigator reports as current, and does nothing when
 * there is no current page.
 */
package common;

import android.view.View;

public final class CloseCurrentPageListener implements View.OnClickListener {
    public static final CloseCurrentPageListener INSTANCE = new CloseCurrentPageListener();

    public CloseCurrentPageListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Checked first so that close is only ever called with a page.
        if (PageNavigator.getCurrentPage() != null) {
            PageNavigator.close(PageNavigator.getCurrentPage());
        }
    }
}
