/*
 * Loads the user's benefits application with a fetched token and hands its vouchers back.
 * onSuccess builds a LoadApplicationCall and runs it through RequestExecutor. The response is
 * first emitted as a benefits event under eventName, and then its voucher list goes to
 * listener.onData. Token or request failures call listener.onError.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

public final class BenefitsApi$3 implements BenefitsApi.Callback {

  final String eventName;
  final BenefitsApi.Listener listener;

  public BenefitsApi$3(final String eventName, final BenefitsApi.Listener listener) {
    this.eventName = eventName;
    this.listener = listener;
  }

  @Override
  public final void onSuccess(String token) {
    LoadApplicationCall loadApplicationResponse = new LoadApplicationCall(token);
    ApiRequest.ResultCallback loadApplicationObserver = new ApiRequest.ResultCallback() {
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
        BenefitsApi.sendBenefitsEvent(application, eventName);
        if (listener != null) {
          // The list is passed as received, so a response without vouchers gives onData null, and
          // no onComplete call follows.
          List<UserVoucher> vouchers = application.vouchers;
          listener.onData(vouchers);
        }
      }
    };
    RequestExecutor.execute(loadApplicationResponse, loadApplicationObserver);
  }

  @Override
  public final void onFailure() {
    if (listener != null) {
      listener.onError();
    }
  }

}
