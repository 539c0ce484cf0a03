/*
 * Adds or updates a benefits favorite once a token is available. The token arrives in onSuccess,
 * which builds an UpdateFavoritesCall from the stored id, type and count and runs it through
 * RequestExecutor. A successful response is emitted as a benefits event, and the listener is then
 * told the work is complete. A token failure, a request error or any exception while handling the
 * response all reach listener.onError.
 */
package o;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.PToast;

public final class BenefitsApi$2 implements BenefitsApi.Callback {

  final String id;
  final String type;
  final int count;
  final String eventName;
  final BenefitsApi.Listener listener;

  public BenefitsApi$2(final String id, final String type, final int count, final String eventName, final BenefitsApi.Listener listener) {
    this.id = id;
    this.type = type;
    this.count = count;
    this.eventName = eventName;
    this.listener = listener;
  }

  @Override
  public final void onSuccess(String token) {
    UpdateFavoritesCall updateFavoritesCall = new UpdateFavoritesCall(token, id, type, count);
    ApiRequest.ResultCallback updateFavoritesObserver = new ApiRequest.ResultCallback() {
      @Override
      public final void onError(ApiError error) {
        if (listener != null) {
          listener.onError();
        }
      }

      @Override
      public final void onFinish() {}

      @Override
      public final void onResponse(BaseResponse updateFavoritesResponse) {
        // The event is sent before the toast and onComplete, so if sendBenefitsEvent throws, no
        // toast appears and the listener gets onError instead of onComplete.
        try {
          BenefitsApi.sendBenefitsEvent((BenefitsResponse) updateFavoritesResponse, eventName);
          if (type.equals("favorite")) {
            PToast.Builder builder = PToast.make(Pivo.getInstance());
            builder.text = Pivo.getInstance().getString(2131886236).toUpperCase();
            builder.show();
          }
          if (listener != null) {
            listener.onComplete();
          }
        } catch (Exception e) {
          if (listener != null) {
            listener.onError();
          }
        }
      }
    };
    RequestExecutor.execute(updateFavoritesCall, updateFavoritesObserver);
  }

  @Override
  public final void onFailure() {
    if (listener != null) {
      listener.onError();
    }
  }

}
