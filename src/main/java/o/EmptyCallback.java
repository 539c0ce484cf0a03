/*
 * Registrar callback that ignores start, error and success; PushTokenManager passes it when
 * dispatching the push token request.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

final class EmptyCallback implements Registrar.Callback {
    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(ApiError error) {
    }

    EmptyCallback() {
    }

    @Override
    public final void onSuccess(BaseResponse response) {
    }
}
