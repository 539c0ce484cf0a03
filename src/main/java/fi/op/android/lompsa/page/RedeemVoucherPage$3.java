/*
 * Receives the result of the redeemed-vouchers request that loadRedeemedVouchers sends, and passes
 * it back to its page. On success the steps run in a fixed order: the redeem limit from the
 * settings is copied onto the voucher first, because showRedemptions reads voucher.redeemLimit
 * when it builds the count text; the redemptions come next, then the favourites. On error, a
 * message is logged to Crashlytics, recorded as an exception, and the generic error dialog is
 * shown.
 */
package fi.op.android.lompsa.page;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fi.op.android.lompsa.data.BaseResponse;

import common.RedeemedVouchersResponse;
import core.ApiClient;
import o.ApiError;

/**
 * Handles the redeemed-vouchers response for its page.
 */
final class RedeemVoucherPage$3 implements ApiClient.Callback {
    final RedeemVoucherPage page;

    RedeemVoucherPage$3(RedeemVoucherPage redeemVoucherPage) {
        this.page = redeemVoucherPage;
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        RedeemedVouchersResponse response = (RedeemedVouchersResponse) baseResponse;
        RedeemVoucherPage.applyRedeemLimit(this.page, response);
        RedeemVoucherPage.applyRedemptions(this.page, response.redemptions);
        RedeemVoucherPage.applyFavorites(this.page, response.settings);
    }

    @Override
    public final void onError(ApiError error) {
        String message;
        // Uses errorInfo.debugDescription when it is present. Otherwise it falls back to
        // error.message, and a null or empty message becomes an empty string, so the logged text
        // never reads "null".
        if (error.errorInfo == null || error.errorInfo.debugDescription == null) {
            String errorText = error.message;
            message = (errorText == null || errorText.length() == 0) ? "" : error.message;
        } else {
            message = error.errorInfo.debugDescription;
        }
        String errorMessage = "AWSgetRedeemedVouchersAsyncTask onError: ".concat(String.valueOf(message));
        String logEntry = new StringBuilder().append("RedeemVoucherPage").append(" ").append(errorMessage).toString();
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log(logEntry);
        crashlytics.recordException(new Exception(logEntry));
        RedeemVoucherPage.showErrorDialog();
    }

    @Override
    public final void onComplete() {
    }
}
