/*
 * Holds the list of payment options that the backend returns for the main view.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

import common.PaymentMethod;

/**
 * The answer to MainViewItemsRequest.
 */
public class MainViewItemsResponse extends BaseResponse {
    public List<PaymentMethod> paymentOptions;
}
