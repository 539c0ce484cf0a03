package fi.op.android.lompsa.page;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.app.Pivo;

import common.Navigator;
import common.JsonCodec;
import common.Analytics;
import common.AnalyticsEvents;

final class BankTouchListener implements RecyclerView.Token {

    BankTouchListener(TupasAuthBankSelectionPage page) {
        this.page = page;
        // Only a completed single tap counts as a selection; drags and scrolls do not.
        this.gestureDetector = new GestureDetector(Pivo.getContext(), new GestureDetector.SimpleOnGestureListener() {
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public final boolean IconCompatParcelizer(RecyclerView parent, MotionEvent e) {
        View view = parent.write(e.getX(), e.getY());
        if (view != null && this.gestureDetector.onTouchEvent(e)) {
            Analytics.getInstance().trackEvent(AnalyticsEvents.CATEGORY_BANK, AnalyticsEvents.ACTION_SELECT, AnalyticsEvents.LABEL_SELECT);

            // Assumes banks is not null and that the tapped position is within it.
            this.page.selectedIndex = RecyclerView.read(view);

            Bundle bundle = new Bundle();
            bundle.putString("SELECTED_BANK_JSON", new JsonCodec().toJson(this.page.banks.get(this.page.selectedIndex)));

            // The page's callback is passed on so the web view page ends the flow the same way
            // this page does.
            TupasAuthWebViewPage tupasAuthWebViewPage = new TupasAuthWebViewPage(this.page.getContext(), bundle, TupasAuthBankSelectionPage.getCallback(this.page));
            if (TupasAuthBankSelectionPage.getCallback(this.page) != null) {
                TupasAuthBankSelectionPage.getCallback(this.page).openPage(tupasAuthWebViewPage);
            } else {
                Navigator.navigate(tupasAuthWebViewPage);
            }

            Analytics.getInstance().trackEvent(AnalyticsEvents.CATEGORY_AUTH, AnalyticsEvents.ACTION_OPEN, this.page.banks.get(this.page.selectedIndex).url);
        }

        return false;
    }

    @Override
    public final void read(MotionEvent event) {
    }

    final TupasAuthBankSelectionPage page;
    GestureDetector gestureDetector;
}
