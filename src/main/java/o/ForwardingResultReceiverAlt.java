/*
 * Listener that wraps another listener for a request returning a UserResponse in the payment menu
 * flow. On success it stores the response as the provider response with the page tag, passes any
 * item content to the result handler, records the selected id, moves the pager forward one page
 * and then always forwards to the delegate if one is set. Errors forward to the delegate and then
 * rebind the current amount page with the request argument; finish only forwards.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowAmount;

public final class ForwardingResultReceiverAlt implements ApiRequest.ResultListener {

   final String pageTag;
   final PaymentMainMenuFlowController builder;
   final ApiRequest.ResultListener delegate;

   public ForwardingResultReceiverAlt(PaymentMainMenuFlowController builder, String pageTag, ApiRequest.ResultListener delegate) {
      this.builder = builder;
      this.pageTag = pageTag;
      this.delegate = delegate;
   }

   @Override
   public final void onSuccess(BaseResponse response) {
      // The unchecked cast means this listener must wrap only requests that return UserResponse.
      this.builder.pageState.providerResponse = (UserResponse)response;
      this.builder.pageState.pageTag = this.pageTag;
      ItemData content = ((UserResponse)response).data.content;
      if(content != null) {
         this.builder.resultHandler.handleItem(content, this.builder.requestArg);
         // The first element of a non-empty items array is preferred; otherwise the single item
         // field is used.
         this.builder.pageState.selectedId = content.items != null && content.items.length != 0 ? content.items[0] : content.item;
      }

      // Unlike the InstallResponse variant, there is no empty-list check, so the delegate always
      // sees a success.
      this.builder.pageState.pager.setCurrentItem(this.builder.pageState.pager.currentPosition + 1, true);
      if(this.delegate != null) {
         this.delegate.onSuccess(response);
      }

   }

   @Override
   public final void onError(ErrorResponse errorResponse) {
      if(this.delegate != null) {
         this.delegate.onError(errorResponse);
      }

      ((PaymentMainMenuFlowAmount)this.builder.pager.getAdapter().instantiateItem(this.builder.pager, this.builder.pager.currentPosition)).bind(this.builder.requestArg);
   }

   @Override
   public final void onFinish() {
      if(this.delegate != null) {
         this.delegate.onFinish();
      }

   }
}
