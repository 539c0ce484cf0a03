/*
 * Response model that maps the loyalty_programs JSON field to a list, plus a name.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

public class LoyaltyProgramsResponse extends BaseResponse {
    @JsonField(name = "loyalty_programs")
    List<LoyaltyProgram> loyaltyPrograms;
    public String name;
}
