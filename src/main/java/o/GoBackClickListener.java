/*
 * Sends every click to PageNavigator.goBack and ignores the view, so a single INSTANCE can serve
 * any number of views.
 */
package o;

import android.view.View;
import common.PageNavigator;

/**
 * Stateless shared click listener that navigates back.
 */
final class GoBackClickListener implements View.OnClickListener {
    public static final GoBackClickListener INSTANCE = new GoBackClickListener();

    @Override
    public final void onClick(View v) {
        PageNavigator.goBack();
    }

    public GoBackClickListener() {}
}
