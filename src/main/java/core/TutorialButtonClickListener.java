package core;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * Tutorial button: next tutorial page, or phone entry after the last one.
 */
public final class TutorialButtonClickListener implements View.OnClickListener {
    private final WelcomePage page;

    public TutorialButtonClickListener(WelcomePage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        WelcomePage.advancePager(this.page);
    }
}
