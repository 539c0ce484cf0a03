package fi.op.android.lompsa.page;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Gives the header rounded corners of the given radius in pixels.
 */
final class RedeemVoucherPage$5 extends ViewOutlineProvider {
    final RedeemVoucherPage this$0;
    final int radius;

    RedeemVoucherPage$5(RedeemVoucherPage redeemVoucherPage, int radius) {
        this.this$0 = redeemVoucherPage;
        this.radius = radius;
    }

    // Extends the outline below the view so only the top corners are rounded
    @Override
    public final void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + this.radius, this.radius);
    }
}
