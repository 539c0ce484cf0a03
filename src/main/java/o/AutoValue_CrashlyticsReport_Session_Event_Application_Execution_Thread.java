package o;

import android.view.View;

import fi.op.android.lompsa.page.RedeemVoucherPage;

/**
 * Click listener that forwards every click to RedeemVoucherPage.openRedeemLink for the page captured at
 * construction.
 */
public final class AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread implements View.OnClickListener {

    private final RedeemVoucherPage page;

    public AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread(final RedeemVoucherPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(final View view) {
        RedeemVoucherPage.openRedeemLink(page);
    }
}
