/*
 * Fetches the category list through ApiClient, caches it in a static field, and reports the
 * outcome to one caller-supplied callback. loadCategories stores the callback and sends the
 * request. The anonymous ApiClient.Callback then either caches and delivers the list or signals
 * failure, and afterwards drops the callback. getCachedCategories returns whatever the last usable
 * response held, and clearCategories resets it to null.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

import core.ApiClient;

public final class CategoryListUtil {

    private static String TAG = "CategoryListUtil";

    /**
     * Only the most recent caller of loadCategories is held here, so a second call made before the
     * first response arrives replaces the first caller.
     */
    private static CategoryCallback callback;
    private static List<Category> categories;

    static List getCategories() {
        return categories;
    }

    public static List<Category> getCachedCategories() {
        return categories;
    }

    public static void clearCategories() {
        categories = null;
    }

    public static void loadCategories(CategoryCallback categoryCallback) {
        callback = categoryCallback;

        ApiClient.send(new CategoryListRequest(), new ApiClient.Callback() {
            @Override
            public final void onSuccess(BaseResponse baseResponse) {
                CategoryListResponse response = (CategoryListResponse) baseResponse;
                if (response != null && response.categories != null)
                {
                    // A non-null but empty list is still cached here, yet the caller receives
                    // onFailure for it.
                    categories = response.categories;
                    if (!getCategories().isEmpty() && callback != null)
                    {
                        callback.onLoaded(getCategories());
                    }
                    else if (callback != null)
                    {
                        callback.onFailure();
                    }
                }
                else if (callback != null)
                {
                    callback.onFailure();
                }
                // Cleared after every success path, so a later response cannot reach this caller
                // again.
                callback = null;
            }

            @Override
            public final void onComplete() {
            }

            @Override
            public final void onError(ApiError onApiFailure) {
                if (callback != null)
                        callback.onFailure();
                callback = null;
            }
        });
    }

    public interface CategoryCallback {
        void onLoaded(List<Category> categories);
        void onFailure();
    }
}
