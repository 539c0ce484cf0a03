package o;

import common.LimitOffer;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * The user's limiitti (credit limit) data: the limit granted (amount in cents, 0 = none yet), the
 * user's contact info, the offer for an application and the user data of the onboarding texts.
 */
public final class LimiittiData extends BaseResponse {
    public Limit limit;
    public ContactInfo contactInfo;
    public LimitOffer offer;
    public UserData userData;

    public static final class Limit {
        public long amount;
    }
}
