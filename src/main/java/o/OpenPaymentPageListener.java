package o;

import android.view.View;

import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;

final class OpenPaymentPageListener implements View.OnClickListener {

    public static final OpenPaymentPageListener INSTANCE = new OpenPaymentPageListener();

    public OpenPaymentPageListener() {}

    @Override
    public final void onClick(View view) {
        // Every click opens the same payment page; the clicked view is ignored.
        PageNavigator.openPage(Pivo2AcceptP2PPaymentRev3Page.class);
    }

}
