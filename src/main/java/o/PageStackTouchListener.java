/*
 * A shared touch listener that hands every touch to PaymentSettingsPage.onPageRootTouched and
 * returns its result as the consumed flag.
 */
package o;

import android.view.MotionEvent;
import android.view.View;

import fi.op.android.lompsa.page.PaymentSettingsPage;

public final class PageStackTouchListener implements View.OnTouchListener {
    public static final PageStackTouchListener INSTANCE = new PageStackTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return PaymentSettingsPage.onPageRootTouched();
    }
}
