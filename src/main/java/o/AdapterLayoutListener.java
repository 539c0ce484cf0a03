package o;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

/**
 * Fades in a list's rows the first time it is laid out after a new adapter was set
 * (LompsaListView/LompsaGridView.setAdapter), then stops listening.
 */
public final class AdapterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final AbsListView list;

    public AdapterLayoutListener(AbsListView list) {
        this.list = list;
    }

    @Override
    public final void onGlobalLayout() {
        list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            child.setAlpha(0f);
            child.animate().alpha(1f).setDuration(300).setStartDelay(i * 30L).start();
        }
    }
}
