package fi.op.android.lompsa.page;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.PDialog;

import common.ActivateSiirtoResponse;
import common.ApiRequest;
import common.DialogTracker;
import common.ProgressDialogs;
import common.RequestError;
import common.SavedItemStore;
import common.ServiceLocator;
import common.SiirtoDialogListener;

public final class ActivateSiirtoPage$2 implements ApiRequest.Callback {
    final ActivateSiirtoPage this$0;

    ActivateSiirtoPage$2(ActivateSiirtoPage page) {
        this$0 = page;
    }

    @Override
    public final void onResponse(BaseResponse baseResponse) {
        ActivateSiirtoResponse response = (ActivateSiirtoResponse) baseResponse;
        // The saved-item store is reset with null on every response, before the results are
        // checked.
        ServiceLocator.get(SavedItemStore.class).setItems(null);
        // Exactly two results returns to the previous page. Any other count, including zero, shows
        // a dialog whose positive button goes to SiirtoDialogListener.
        if (response.results.size() != 2) {
            PDialog.Builder dialog = PDialog.builder(Pivo.getContext());
            dialog.title = dialog.context.getString(2131886091);
            dialog.message = dialog.context.getString(2131886089);
            SiirtoDialogListener listener = new SiirtoDialogListener(this);
            dialog.positiveButtonText = dialog.context.getString(2131887024);
            dialog.positiveButtonListener = listener;
            dialog.negativeButtonText = dialog.context.getString(2131887110);
            dialog.negativeButtonListener = null;
            dialog.show();
        } else {
            ActivateSiirtoPage.goBack();
        }
    }

    @Override
    public final void onError(RequestError exception) {
        // The server's title and message replace the builder's defaults only when they are
        // non-empty. Without errorInfo, handling is passed to the RequestError together with the
        // page.
        if (exception.errorInfo != null) {
            PDialog.Builder dialog = PDialog.builder(Pivo.getContext());
            String title = exception.errorInfo.title;
            if (title != null && title.length() != 0) dialog.title = title;
            String message = exception.errorInfo.message;
            if (message != null && message.length() != 0) dialog.message = message;
            dialog.positiveButtonText = dialog.context.getString(2131886253);
            dialog.positiveButtonListener = null;
            dialog.show();
        } else {
            exception.handle(this$0);
        }
    }

    @Override
    public final void onComplete() {
        // This closes the progress dialog opened by onActivateSiirtoClicked. Exceptions during
        // dismissal are ignored.
        if (ProgressDialogs.current != null) {
            try {
                ProgressDialogs.current.dismiss();
                DialogTracker.remove(ProgressDialogs.current);
            } catch (Exception e) { }
        }
    }
}
