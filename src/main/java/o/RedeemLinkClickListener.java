package o;

import android.view.View;

import fi.op.android.lompsa.page.RedeemVoucherPage;

/**
 * Click listener that forwards every click to RedeemVoucherPage.openRedeemLink for the page captured at
 * construction.
 */
public final class RedeemLinkClickListener implements View.OnClickListener {

    private final RedeemVoucherPage page;

    public RedeemLinkClickListener(final RedeemVoucherPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(final View view) {
        RedeemVoucherPage.openRedeemLink(page);
    }
}
