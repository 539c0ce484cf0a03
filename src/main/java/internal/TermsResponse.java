package internal;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

import shared.TosItem;

/**
 * The backend's answer to PendingTermsRequest: the terms items still to accept, empty when none.
 */
public class TermsResponse extends BaseResponse {
    public List<TosItem> terms;
}
