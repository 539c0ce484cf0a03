package core;

import fi.op.android.lompsa.data.BaseResponse;

import common.PaymentMethod;

/**
 * A wallet item (payment method) as the backend holds it after a change; item may be null.
 */
public class WalletItemResponse extends BaseResponse {
    public PaymentMethod item;
}
