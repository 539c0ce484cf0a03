/*
 * Error listener that turns a failed request into a one-button dialog, choosing the button
 * listener by status code, error code and how many items the controller's install response holds.
 * A status of 400 is handled entirely inside the switch: error codes 32 to 37 and 39 get dialogs
 * with server text, and every other code goes to the default branch. Any status other than 400
 * goes to the general error dialog. Success does nothing, and finish dismisses the shared progress
 * dialog.
 */
package o;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.PDialog;

final class ErrorDialogReceiver implements ApiRequest.ResultListener {

   final PaymentMainMenuFlowController builder;

   ErrorDialogReceiver(PaymentMainMenuFlowController builder) {
      this.builder = builder;
   }

   /**
    * Success needs no handling; only errors and finish act.
    */
   @Override
   public final void onSuccess(BaseResponse response) {}

   @Override
   public final void onError(ErrorResponse errorResponse) {
      // Every path inside this block returns, so the code after it runs only for status codes
      // other than 400.
      if(errorResponse.statusCode == 400) {
         // Code 38 is not listed, so it falls to the default branch with any other 400 code.
         switch(errorResponse.errorCode()) {
         case 32:
         case 33:
         case 34:
         case 35:
         case 36:
         case 37:
         case 39: {
            // With more than one item the FileReportListener dialog is shown; with a null list, or
            // with zero or one item, the UserReportListener dialog below is shown instead. For
            // example, code 35 with two items gives FileReportListener, and code 35 with one item
            // gives UserReportListener.
            if(this.builder.installResponse.items != null && this.builder.installResponse.items.size() > 1) {
               PDialog.Builder dialog = PDialog.create(Pivo.getCurrentActivity());
               String title = errorResponse.error.title;
               boolean titleEmpty;
               // A null or zero-length title keeps the dialog's default title instead of setting
               // an empty one; the message below is checked the same way.
               if(title != null && title.length() != 0) {
                  titleEmpty = false;
               } else {
                  titleEmpty = true;
               }

               if(!titleEmpty) {
                  dialog.title = title;
               }

               String message = errorResponse.error.message;
               boolean messageEmpty;
               if(message != null && message.length() != 0) {
                  messageEmpty = false;
               } else {
                  messageEmpty = true;
               }

               if(!messageEmpty) {
                  dialog.message = message;
               }

               FileReportListener listener = new FileReportListener(this);
               dialog.positiveText = dialog.context.getString(2131886319);
               dialog.listener = listener;
               dialog.show();
               return;
            }

            // Single-item or missing list case: the server text is shown the same way, but the
            // button action differs.
            PDialog.Builder dialog = PDialog.create(Pivo.getCurrentActivity());
            String title = errorResponse.error.title;
            boolean titleEmpty;
            if(title != null && title.length() != 0) {
               titleEmpty = false;
            } else {
               titleEmpty = true;
            }

            if(!titleEmpty) {
               dialog.title = title;
            }

            String message = errorResponse.error.message;
            boolean messageEmpty;
            if(message != null && message.length() != 0) {
               messageEmpty = false;
            } else {
               messageEmpty = true;
            }

            if(!messageEmpty) {
               dialog.message = message;
            }

            UserReportListener listener = new UserReportListener(this);
            dialog.positiveText = dialog.context.getString(2131886319);
            dialog.listener = listener;
            dialog.show();
            return;
         }
         default: {
            // For other 400 codes the server text is used when an error body exists, with
            // AppExitReportListener as the button action.
            if(errorResponse.error != null) {
               PDialog.Builder dialog = PDialog.create(Pivo.getCurrentActivity());
               String title = errorResponse.error.title;
               boolean titleEmpty;
               if(title != null && title.length() != 0) {
                  titleEmpty = false;
               } else {
                  titleEmpty = true;
               }

               if(!titleEmpty) {
                  dialog.title = title;
               }

               String message = errorResponse.error.message;
               boolean messageEmpty;
               if(message != null && message.length() != 0) {
                  messageEmpty = false;
               } else {
                  messageEmpty = true;
               }

               if(!messageEmpty) {
                  dialog.message = message;
               }

               AppExitReportListener listener = new AppExitReportListener(this);
               dialog.positiveText = dialog.context.getString(2131886319);
               dialog.listener = listener;
               dialog.show();
               return;
            }

            // A 400 response without an error body gets the generic resource title and message,
            // with NdkReportListener.
            PDialog.Builder dialog = PDialog.create(Pivo.getCurrentActivity());
            dialog.title = dialog.context.getString(2131886472);
            dialog.message = dialog.context.getString(2131886469);
            NdkReportListener listener = new NdkReportListener(this);
            dialog.positiveText = dialog.context.getString(2131886319);
            dialog.listener = listener;
            dialog.show();
            return;
         }
         }
      }

      // Non-400 failures: server text with AppReportListener if an error body exists, otherwise
      // generic strings with EventAppReportListener.
      if(errorResponse.error != null) {
         PDialog.Builder dialog = PDialog.create(Pivo.getCurrentActivity());
         String title = errorResponse.error.title;
         boolean titleEmpty;
         if(title != null && title.length() != 0) {
            titleEmpty = false;
         } else {
            titleEmpty = true;
         }

         if(!titleEmpty) {
            dialog.title = title;
         }

         String message = errorResponse.error.message;
         boolean messageEmpty;
         if(message != null && message.length() != 0) {
            messageEmpty = false;
         } else {
            messageEmpty = true;
         }

         if(!messageEmpty) {
            dialog.message = message;
         }

         AppReportListener listener = new AppReportListener(this);
         dialog.positiveText = dialog.context.getString(2131886319);
         dialog.listener = listener;
         dialog.show();
         return;
      }

      PDialog.Builder dialog = PDialog.create(Pivo.getCurrentActivity());
      dialog.title = dialog.context.getString(2131886472);
      dialog.message = dialog.context.getString(2131886469);
      EventAppReportListener listener = new EventAppReportListener(this);
      dialog.positiveText = dialog.context.getString(2131886319);
      dialog.listener = listener;
      dialog.show();
   }

   @Override
   public final void onFinish() {
      // The shared progress dialog is dismissed and released, and any exception from either call
      // is swallowed.
      if(ProgressDialogHolder.dialog != null) {
         try {
            ProgressDialogHolder.dialog.dismiss();
            DialogUtils.release(ProgressDialogHolder.dialog);
         } catch (Exception e) {
         }

      }
   }
}
