/*
 * Builds one of four benefit API calls through its factories, and execute runs that call with the
 * token as given. The call is chosen by which fields are set. A non-null setting adds or removes a
 * voucher setting, chosen by add. Otherwise a non-null voucherId redeems that voucher. Otherwise
 * the redeemed vouchers are fetched.
 */
package common;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * The benefit requests of RedeemVoucherPage, each with the partner service's access token (see
 * TokenProvider): the redeemed vouchers and settings [= RedeemedVouchersRequest], redeeming a
 * voucher [= RedeemVoucherRequest], and adding or removing a voucher setting (favourite).
 */
public final class BenefitsRequest implements ApiClient.ApiRequest {
    private final String token;
    /**
     * Boxed so that null can mean no voucher; only redeemed() leaves it null.
     */
    private final Integer voucherId;
    private final int codeFlag;
    private final String setting;
    private final boolean add;

    private BenefitsRequest(String token, Integer voucherId, int codeFlag, String setting, boolean add) {
        this.token = token;
        this.voucherId = voucherId;
        this.codeFlag = codeFlag;
        this.setting = setting;
        this.add = add;
    }

    public static BenefitsRequest redeemed(String token) {
        return new BenefitsRequest(token, null, 0, null, false);
    }

    public static BenefitsRequest redeem(int voucherId, String token, int codeFlag) {
        return new BenefitsRequest(token, voucherId, codeFlag, null, false);
    }

    public static BenefitsRequest setting(String token, String voucherId, String setting, int codeFlag, boolean add) {
        // The id arrives as text and is parsed here; a null or non-numeric id throws
        // NumberFormatException before any request is made.
        return new BenefitsRequest(token, Integer.valueOf(voucherId), codeFlag, setting, add);
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        String auth = token;
        // Tested before voucherId because setting() fills both. For example, setting(t, "12",
        // "fav", 0, true) must reach addBenefitSetting, not redeemVoucher.
        if (setting != null) {
            return BaseResponse.parseResponse(add ? api.endpoints.addBenefitSetting(auth, voucherId, setting, codeFlag)
                    : api.endpoints.removeBenefitSetting(auth, voucherId, setting, codeFlag)).body();
        }
        // Only requests built by redeem() get here, since they have a voucher but no setting.
        if (voucherId != null) {
            return BaseResponse.parseResponse(api.endpoints.redeemVoucher(auth, voucherId, codeFlag)).body();
        }
        // Requests from redeemed() end here; codeFlag and add are not sent.
        return BaseResponse.parseResponse(api.endpoints.getRedeemedVouchers(auth)).body();
    }
}
