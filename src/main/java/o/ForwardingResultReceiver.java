/*
 * Listener that wraps another listener for a request returning an InstallResponse in the payment
 * menu flow. On success it stores the response and page tag on the controller's page state, passes
 * any item content to the result handler, records the selected id and moves the pager forward one
 * page. It then forwards to the delegate only if the response has items, and otherwise shows an
 * informational dialog. Errors and finish are forwarded to the delegate when there is one; an
 * error also rebinds the current amount page with the request argument.
 */
package o;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowAmount;
import fi.op.android.lompsa.widget.PDialog;

public final class ForwardingResultReceiver implements ApiRequest.ResultListener {

   final String pageTag;
   final PaymentMainMenuFlowController builder;
   final ApiRequest.ResultListener delegate;

   public ForwardingResultReceiver(PaymentMainMenuFlowController builder, String pageTag, ApiRequest.ResultListener delegate) {
      this.builder = builder;
      this.pageTag = pageTag;
      this.delegate = delegate;
   }

   @Override
   public final void onSuccess(BaseResponse response) {
      // The unchecked cast means this listener must only wrap requests whose response is an
      // InstallResponse.
      InstallResponse installResponse = this.builder.pageState.installResponse = (InstallResponse) response;
      this.builder.pageState.pageTag = this.pageTag;
      ItemData content = installResponse.data.content;
      if(content != null) {
         this.builder.resultHandler.handleItem(content, this.builder.requestArg);
         // The first entry of items wins when that array is non-empty; otherwise the single item
         // field is used, which may itself be null.
         this.builder.pageState.selectedId = content.items != null && content.items.length != 0 ? content.items[0] : content.item;
      }

      // The pager advances before the items check, so it moves forward even when the empty-list
      // dialog is shown.
      this.builder.pageState.pager.setCurrentItem(this.builder.pageState.pager.currentPosition + 1, true);
      // With a null or empty item list the delegate's onSuccess is never called and the dialog
      // below is shown instead.
      if(this.builder.pageState.installResponse.items != null && !this.builder.pageState.installResponse.items.isEmpty()) {
         if(this.delegate != null) {
            this.delegate.onSuccess(response);
         }
         return;
      }

      PDialog.Builder dialog = PDialog.create(Pivo.getCurrentActivity());
      dialog.title = dialog.context.getString(2131886651);
      dialog.message = dialog.context.getString(2131886652);
      LogReportListener listener = new LogReportListener(this);
      dialog.positiveText = dialog.context.getString(2131886319);
      dialog.listener = listener;
      dialog.show();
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
      // The delegate is optional, so finish does nothing without one.
      if(this.delegate != null) {
         this.delegate.onFinish();
      }

   }
}
