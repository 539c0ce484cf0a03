/*
 * Listener for the settings request in the payment menu flow. On success it stores the settings
 * and their key on the controller, then starts a second request whose result goes to
 * DelayedDismissReceiver, so the two requests run in order. On error it shows a one-button dialog
 * from the server's error, or from resource strings if there is none. On finish it dismisses the
 * shared progress dialog.
 */
package o;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.PDialog;

final class DeviceResponseReceiver implements ApiRequest.ResultListener {

   final PaymentMainMenuFlowController builder;

   DeviceResponseReceiver(PaymentMainMenuFlowController builder) {
      this.builder = builder;
   }

   @Override
   public final void onSuccess(BaseResponse response) {
      // The response is cast without a check, so this listener must only be attached to a request
      // that returns SettingsResponse.
      this.builder.pageState.settings = (SettingsResponse)response;
      // The key is copied into sessionKey before the next request is issued, so that request can
      // already use it.
      this.builder.sessionKey = ((SettingsResponse)response).key;
      // A null first argument is passed through as is; the follow-up's outcome is handled by
      // DelayedDismissReceiver, not here.
      this.builder.pageState.request(null, new DelayedDismissReceiver(this.builder));
   }

   @Override
   public final void onError(ErrorResponse errorResponse) {
      PDialog.Builder dialog;
      // Without an error body there is no server text, so the generic resource title and message
      // are shown instead.
      if(errorResponse.error != null) {
         dialog = PDialog.create(Pivo.getCurrentActivity());
         String title = errorResponse.error.title;
         boolean empty;
         // Null or empty server strings leave the dialog's defaults in place rather than setting
         // blank text.
         if(title != null && title.length() != 0) {
            empty = false;
         } else {
            empty = true;
         }

         if(!empty) {
            dialog.title = title;
         }

         String message = errorResponse.error.message;
         if(message != null && message.length() != 0) {
            empty = false;
         } else {
            empty = true;
         }

         if(!empty) {
            dialog.message = message;
         }

         DeviceReportListener listener = new DeviceReportListener(this);
         dialog.positiveText = dialog.context.getString(2131886319);
         dialog.listener = listener;
         dialog.show();
      } else {
         dialog = PDialog.create(Pivo.getCurrentActivity());
         dialog.title = dialog.context.getString(2131886472);
         dialog.message = dialog.context.getString(2131886469);
         EventReportListener listener = new EventReportListener(this);
         dialog.positiveText = dialog.context.getString(2131886319);
         dialog.listener = listener;
         dialog.show();
      }

   }

   @Override
   public final void onFinish() {
      // Any exception while dismissing or releasing the shared progress dialog is ignored, so
      // finishing never fails.
      if(ProgressDialogHolder.dialog != null) {
         try {
            ProgressDialogHolder.dialog.dismiss();
            DialogUtils.release(ProgressDialogHolder.dialog);
         } catch (Exception e) {
         }

      }
   }
}
