package common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * The user's voucher settings (favourites, limits) and redemptions at a partner service; also the
 * answer to a redemption (RedeemVoucherRequest: its redemptions).
 */
public final class RedeemedVouchersResponse extends BaseResponse {
    @SerializedName("settings") public List<BenefitSetting> settings;
    @SerializedName("redemptions") public List<Redemption> redemptions;
}
