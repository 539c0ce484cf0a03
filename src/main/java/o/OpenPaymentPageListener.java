package o;

import android.view.View;

import common.PageNavigator;

import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;

final class OpenPaymentPageListener implements View.OnClickListener {

    public static final OpenPaymentPageListener INSTANCE = new OpenPaymentPageListener();

    public OpenPaymentPageListener() {}

    @Override
    public final void onClick(View view) {
        // Every click closes the open payment pages (PageNavigator.closePages); the clicked view is ignored.
        PageNavigator.closePages(Pivo2AcceptP2PPaymentRev3Page.class);
    }

}
