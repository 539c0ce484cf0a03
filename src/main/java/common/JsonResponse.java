package common;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * An answer kept as its JSON text (LoyaltyRequest).
 */
public final class JsonResponse extends BaseResponse {
    public String body;
}
