package core;

import fi.op.android.lompsa.page.WelcomePage;
import fi.op.android.lompsa.widget.ViewPagerPageDotIndicator;

/**
 * Passes each tutorial page change to the page, which relabels its tutorial button.
 */
public final class TutorialPageChangeListener implements ViewPagerPageDotIndicator.OnPageChangedListener {
    private final WelcomePage page;

    public TutorialPageChangeListener(WelcomePage page) {
        this.page = page;
    }

    @Override
    public final void onPageChanged(int position) {
        WelcomePage.updateTutorialButton(this.page, position);
    }
}
