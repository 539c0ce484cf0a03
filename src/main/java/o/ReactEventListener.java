package o;

import com.facebook.react.ReactRootView;

import fi.op.android.lompsa.page.ReactPage;

/**
 * When the service's React app is attached, the page's wait animation gives way to it.
 */
public final class ReactEventListener implements ReactRootView.ReactRootViewEventListener {
    private final ReactPage page;

    public ReactEventListener(ReactPage page) {
        this.page = page;
    }

    @Override
    public final void onAttachedToReactInstance(ReactRootView rootView) {
        ReactPage.applyPendingColor(page);
    }
}
