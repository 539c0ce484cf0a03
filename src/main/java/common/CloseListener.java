package common;

import android.view.View;

import fi.op.android.lompsa.page.PaymentFlowPage;
import fi.op.android.lompsa.pagecontent.PaymentLookupCallback;
import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowCallback;

/**
 * The dialog of a failed pay-flow lookup without the service's texts: the payment flow closes.
 */
public final class CloseListener implements View.OnClickListener {

    public CloseListener(PaymentLookupCallback callback) {
    }

    public CloseListener(PaymentMainMenuFlowCallback callback) {
    }

    @Override
    public void onClick(View v) {
        PageNavigator.closePages(PaymentFlowPage.class);
    }
}
