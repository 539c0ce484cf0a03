/*
 * Gson-mapped response in which the payment_group JSON field fills group.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

public final class PaymentGroupResponse extends BaseResponse
{
    @com.google.gson.annotations.SerializedName("payment_group")
    public GroupInfo group;
}
