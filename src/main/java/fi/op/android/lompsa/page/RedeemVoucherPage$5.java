package fi.op.android.lompsa.page;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Gives the header rounded corners of the given radius in pixels.
 */
final class RedeemVoucherPage$5 extends ViewOutlineProvider {
    final RedeemVoucherPage this$0;
    final int val$radius;

    RedeemVoucherPage$5(RedeemVoucherPage redeemVoucherPage, int radius) {
        this.this$0 = redeemVoucherPage;
        this.val$radius = radius;
    }

    // Extends the outline below the view so only the top corners are rounded
    @Override
    public final void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + this.val$radius, this.val$radius);
    }
}
