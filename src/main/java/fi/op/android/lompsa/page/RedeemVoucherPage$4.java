package fi.op.android.lompsa.page;

import common.AnalyticsEvent;
import common.AnalyticsTracker;
import common.ErrorLogger;
import common.TokenProvider;

/**
 * Once a token is received, sends the viewed event and loads the redeemed vouchers.
 */
final class RedeemVoucherPage$4 implements TokenProvider.TokenCallback {
    final RedeemVoucherPage this$0;

    RedeemVoucherPage$4(RedeemVoucherPage redeemVoucherPage) {
        this.this$0 = redeemVoucherPage;
    }

    @Override
    public final void onToken(String token) {
        try {
            // A voucher with no dealer throws here. That is logged as invalid data and turns into
            // the error dialog.
            AnalyticsTracker.getInstance().trackEvent(AnalyticsEvent.VOUCHER_VIEWED, this.this$0.itemId, RedeemVoucherPage.getVoucher(this.this$0).dealer.name, RedeemVoucherPage.getVoucher(this.this$0).description);
            RedeemVoucherPage.loadRedeemedVouchers(this.this$0, token);
        } catch (Exception e) {
            ErrorLogger.log(e, "RedeemVoucherPage", "invalid data");
            RedeemVoucherPage.showErrorDialog();
        }
    }

    @Override
    public final void onError() {
        RedeemVoucherPage.showErrorDialog();
    }
}
