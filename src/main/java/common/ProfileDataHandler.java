/*
 * Fetches a profile with ProfileRequest through RequestExecutor. On success it copies the content
 * and attributes into cachedProfile and then calls notifyUpdated. Failures go to onError, which
 * posts a DataEvent with no data, while onData posts one carrying the data.
 */
package common;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * Fetches data and keeps a cached copy of it.
 */
public class ProfileDataHandler extends BaseDataHandler {
    @Override
    protected final void onError(BaseResponse error) {
        // Subscribers get null in place of profile data.
        EventDispatcher.post(new DataEvent(null));
    }

    @Override
    protected final void onData(ResultData profile) {
        EventDispatcher.post(new DataEvent(profile));
    }

    @Override
    protected final void clearCache() {
        if (cachedProfile != null) {
            cachedProfile = null;
        }
    }

    @Override
    protected final void fetchData(Object dataModel) {
        RequestExecutor.execute(new ProfileRequest(), new Registrar.ResponseListener() {
            @Override
            public final void onSuccess(BaseResponse error) {
                // The cache object is created on the first success only. Later successes overwrite
                // the fields of that same object.
                if (cachedProfile == null) {
                    cachedProfile = new CachedProfile();
                }
                ProfileDetails response = ((ProfileResponse) error).profile;
                ((CachedProfile) cachedProfile).content =
                        response.content;
                ((CachedProfile) cachedProfile).attributes =
                        response.attributes;
                // An empty BaseResponse is passed, since the data is read from the cache rather
                // than from this argument.
                notifyUpdated(new BaseResponse());
            }

            @Override
            public final void onFailure(ResultData city) {
                ProfileDataHandler.this.onError(city);
            }

            @Override
            public final void onFinished() {

            }
        });
    }
}
