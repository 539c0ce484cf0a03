package common;

import java.util.List;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * The budget months, the current month first.
 */
public class CategoryMonthsResponse extends BaseResponse {
    public List<CategoryMonth> months;
}
