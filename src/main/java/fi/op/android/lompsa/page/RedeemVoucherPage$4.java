/*
 * Starts the page's data load once a token arrives. It logs a voucher-viewed analytics event with
 * the dealer name and description, and then fetches the redeemed vouchers with that token. Any
 * exception, such as from a voucher without a dealer, is reported and the fetch is skipped. The
 * error dialog is shown in that case, and also when the token request fails.
 */
package fi.op.android.lompsa.page;

import common.AnalyticsKeys;
import common.TokenProvider;
import core.CrashReporter;
import o.AnalyticsTracker;

final class RedeemVoucherPage$4 implements TokenProvider.TokenCallback {
    final RedeemVoucherPage this$0;

    RedeemVoucherPage$4(RedeemVoucherPage redeemVoucherPage) {
        this.this$0 = redeemVoucherPage;
    }

    @Override
    public final void onToken(String token) {
        try {
            AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.VOUCHER_VIEWED, RedeemVoucherPage.getVoucher(this.this$0).dealer.name, RedeemVoucherPage.getVoucher(this.this$0).description);
            RedeemVoucherPage.loadRedeemedVouchers(this.this$0, token);
        } catch (Exception e) {
            CrashReporter.report(e, "RedeemVoucherPage", "invalid data");
            RedeemVoucherPage.showErrorDialog();
        }
    }

    @Override
    public final void onError() {
        RedeemVoucherPage.showErrorDialog();
    }
}
