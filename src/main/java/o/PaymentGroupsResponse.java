/*
 * Gson-mapped response whose payment_groups array fills a list of GroupInfo, on top of the
 * BaseResponse fields.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

public final class PaymentGroupsResponse extends BaseResponse {
    @com.google.gson.annotations.SerializedName("payment_groups")
    public List<GroupInfo> paymentGroups;
}
