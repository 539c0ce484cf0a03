/*
 * Page-change listener that forwards each new position of the dot indicator to
 * WelcomePage.selectPage for the page it was built with.
 */
package o;

import fi.op.android.lompsa.page.WelcomePage;
import fi.op.android.lompsa.widget.ViewPagerPageDotIndicator;

public final class PageDotListener implements ViewPagerPageDotIndicator.PageChangeListener {
    private final WelcomePage page;

    public PageDotListener(WelcomePage page) {
        this.page = page;
    }

    @Override
    public final void onPageChanged(int position) {
        WelcomePage.selectPage(this.page, position);
    }
}
