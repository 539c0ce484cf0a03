package common;

import com.google.gson.annotations.SerializedName;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * A bill split as the backend answers it (created, sent to its payers): its session.
 */
public class BillSplit extends BaseResponse {
    @SerializedName("session")
    public BillSplitSession session;
}
