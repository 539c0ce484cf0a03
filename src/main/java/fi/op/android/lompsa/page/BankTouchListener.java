/*
 * Opens the authentication page for a bank when the user taps a cell in the bank grid of
 * TupasAuthBankSelectionPage. Every touch the RecyclerView receives passes through
 * onInterceptTouchEvent first. A tap over a child stores that child's adapter position in the
 * page's selectedIndex and serializes that bank to JSON for a TupasAuthWebViewPage. The new page
 * is then shown through the page's onboarding callback or pushed onto the page stack.
 */
package fi.op.android.lompsa.page;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.app.Pivo;

import com.google.gson.Gson;

import common.AnalyticsKeys;
import common.PageNavigator;
import o.AnalyticsTracker;

final class BankTouchListener implements RecyclerView.OnItemTouchListener {

    BankTouchListener(TupasAuthBankSelectionPage page) {
        this.page = page;
        // Only onSingleTapUp is overridden to return true, so the detector reports true when a
        // touch ends as a plain tap, not during a scroll or fling.
        this.gestureDetector = new GestureDetector(Pivo.getContext(), new GestureDetector.SimpleOnGestureListener() {
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView parent, MotionEvent e) {
        View view = parent.findChildViewUnder(e.getX(), e.getY());
        if (view != null && this.gestureDetector.onTouchEvent(e)) {
            AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.CATEGORY_BANK, AnalyticsKeys.ACTION_SELECT, AnalyticsKeys.LABEL_SELECT);

            this.page.selectedIndex = parent.getChildAdapterPosition(view);

            Bundle bundle = new Bundle();
            bundle.putString("SELECTED_BANK_JSON", new Gson().toJson(this.page.banks.get(this.page.selectedIndex)));

            // The new page gets the same callback, so an onboarding flow stays in charge after a
            // bank is chosen; with no callback it goes onto the ordinary page stack.
            TupasAuthWebViewPage tupasAuthWebViewPage = new TupasAuthWebViewPage(this.page.getContext(), bundle, TupasAuthBankSelectionPage.getCallback(this.page));
            if (TupasAuthBankSelectionPage.getCallback(this.page) != null) {
                TupasAuthBankSelectionPage.getCallback(this.page).showPage(tupasAuthWebViewPage);
            } else {
                PageNavigator.push(tupasAuthWebViewPage);
            }

            AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.CATEGORY_AUTH, AnalyticsKeys.ACTION_OPEN, this.page.banks.get(this.page.selectedIndex).url);
        }

        // Returning false leaves every touch to the RecyclerView, including the tap just handled,
        // so scrolling keeps working and the empty handlers below are not called.
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView parent, MotionEvent event) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    final TupasAuthBankSelectionPage page;
    GestureDetector gestureDetector;
}
