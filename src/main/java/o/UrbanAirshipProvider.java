/*
 * Shared click listener that clears PivoModule's stored code and then calls the payment accept
 * page's RatingCompat method, so that call runs after mCVCode is null.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.util.react.PivoModule;

final class UrbanAirshipProvider implements View.OnClickListener {
    public static final UrbanAirshipProvider write = new UrbanAirshipProvider();

    public UrbanAirshipProvider() {
    }

    @Override
    public final void onClick(View view) {
        PivoModule.mCVCode = null;
        PivoModule.mPaymentAcceptPage.RatingCompat();
    }
}
