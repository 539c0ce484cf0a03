/*
 * Response that holds the user's redeemed vouchers and favorites, each bound to the JSON key named
 * in its JsonField annotation.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

public final class UserDataResponse extends BaseResponse {
    @JsonField(value = "user_redeemed_vouchers")
    public List<RedeemedVoucher> userRedeemedVouchers;
    @JsonField(value = "favorites")
    public List<FavoriteItem> favorites;
}
