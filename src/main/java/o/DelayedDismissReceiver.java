/*
 * Result listener for the request that DeviceResponseReceiver issues after settings arrive. On
 * success it schedules OsDelayedRunnable after a short delay. On error it shows a one-button
 * dialog, using the server's title and message when an error body exists, or fixed resource
 * strings when it does not. On finish it dismisses the shared progress dialog.
 */
package o;

import android.os.Handler;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.PDialog;

final class DelayedDismissReceiver implements ApiRequest.ResultListener {

   final PaymentMainMenuFlowController builder;

   DelayedDismissReceiver(PaymentMainMenuFlowController builder) {
      this.builder = builder;
   }

   /**
    * The no-argument Handler posts to the calling thread's Looper, so OsDelayedRunnable runs on
    * that same thread 600 ms later.
    */
   @Override
   public final void onSuccess(BaseResponse response) {
      (new Handler()).postDelayed(new OsDelayedRunnable(this), 600L);
   }

   @Override
   public final void onError(ErrorResponse errorResponse) {
      PDialog.Builder dialog;
      // A null error body means the server sent nothing to show, so the else branch falls back to
      // generic resource strings.
      if(errorResponse.error != null) {
         dialog = PDialog.create(Pivo.getCurrentActivity());
         String title = errorResponse.error.title;
         boolean empty;
         // A null or zero-length title leaves whatever title PDialog.create set, so an empty
         // server field never blanks the dialog.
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

         // The listener keeps this receiver, so the button's action can reach the controller
         // through the builder field.
         EventExecutionListener listener = new EventExecutionListener(this);
         dialog.positiveText = dialog.context.getString(2131886319);
         dialog.listener = listener;
         dialog.show();
      } else {
         dialog = PDialog.create(Pivo.getCurrentActivity());
         dialog.title = dialog.context.getString(2131886472);
         dialog.message = dialog.context.getString(2131886469);
         EventSignalListener listener = new EventSignalListener(this);
         dialog.positiveText = dialog.context.getString(2131886319);
         dialog.listener = listener;
         dialog.show();
      }

   }

   @Override
   public final void onFinish() {
      // The progress dialog is shared static state; any exception from dismissing or releasing it
      // is swallowed so onFinish never throws.
      if(ProgressDialogHolder.dialog != null) {
         try {
            ProgressDialogHolder.dialog.dismiss();
            DialogUtils.release(ProgressDialogHolder.dialog);
         } catch (Exception e) {
         }

      }
   }
}
