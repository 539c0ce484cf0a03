/*
 * Stateless touch listener, shared through INSTANCE, that ignores the view and event and returns
 * whatever MenuPageMainViewFragment.onMenuTouch() reports as consumed.
 */
package o;

import android.view.MotionEvent;
import android.view.View;

import fi.op.android.lompsa.pagecontent.MenuPageMainViewFragment;

public final class MenuTouchListener implements View.OnTouchListener {
    public static final MenuTouchListener INSTANCE = new MenuTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return MenuPageMainViewFragment.onMenuTouch();
    }
}
