/*
 * Loads benefits favorites for the given name, type and limit once a token is available, through a
 * LoadFavoritesCall run by RequestExecutor. On a response the listener is told the load is
 * complete, a toast is shown when type is "favorite", and the response is emitted as a benefits
 * event. Token or request failures reach listener.onError.
 */
package o;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.PToast;

public final class BenefitsApi$5 implements BenefitsApi.Callback {

  final String name;
  final String type;
  final int limit;
  final BenefitsApi.Listener listener;
  final String eventName;

  public BenefitsApi$5(final String name, final String type, final int limit, final BenefitsApi.Listener listener, final String eventName) {
    this.name = name;
    this.type = type;
    this.limit = limit;
    this.listener = listener;
    this.eventName = eventName;
  }

  @Override
  public final void onSuccess(String token) {
    LoadFavoritesCall loadFavoritesResponse = new LoadFavoritesCall(token, name, type, limit);
    ApiRequest.ResultCallback loadFavoritesObserver = new ApiRequest.ResultCallback() {
      @Override
      public final void onError(ApiError error) {
        if (listener != null) {
          listener.onError();
        }
      }

      @Override
      public final void onFinish() {}

      @Override
      public final void onResponse(BaseResponse response) {
        BenefitsResponse application = (BenefitsResponse) response;
        // onComplete comes before the toast and the event, and nothing here is inside a try, so an
        // exception from the toast or sendBenefitsEvent can no longer turn into onError.
        if (listener != null) {
          listener.onComplete();
        }
        if (type.equals("favorite")) {
          PToast.Builder builder = PToast.make(Pivo.getInstance());
          builder.text = Pivo.getInstance().getString(2131886233).toUpperCase();
          builder.show();
        }
        BenefitsApi.sendBenefitsEvent(application, eventName);
      }
    };
    RequestExecutor.execute(loadFavoritesResponse, loadFavoritesObserver);
  }

  @Override
  public final void onFailure() {
    if (listener != null) {
      listener.onError();
    }
  }

}
