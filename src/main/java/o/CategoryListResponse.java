package o;

import java.util.List;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * The budget's main categories, each with its subcategories.
 */
public class CategoryListResponse extends BaseResponse {
    public List<Category> categories;
}
