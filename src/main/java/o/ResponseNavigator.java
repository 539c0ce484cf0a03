/*
 * Chooses the onboarding step after an accounts request returns. A primary account without an id
 * leads to the terms page; otherwise clearBackStack decides between restarting the flow through
 * checkState and pushing the almost-ready page. An empty or missing account list, or an error,
 * shows a dialog, each with its own accept action. Completion hides the given page's loader on the
 * UI thread.
 */
package o;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.page.PivoTosPage;
import fi.op.android.lompsa.widget.PDialog;

import core.ApiClient;

import common.PageNavigator;

public final class ResponseNavigator implements ApiClient.Callback {
    /**
     * When true and no primary account lacks an id, success restarts the flow through checkState
     * instead of pushing the almost-ready page.
     */
    final boolean clearBackStack;
    /**
     * Page whose loader onComplete hides; null skips that step.
     */
    final Page page;
    final OnboardingFlow flow;

    public ResponseNavigator(OnboardingFlow flow, boolean clearBackStack, Page page) {
        this.flow = flow;
        this.clearBackStack = clearBackStack;
        this.page = page;
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        String s = OnboardingFlow.flowName;
        AccountsResponse accountsResponse = (AccountsResponse) baseResponse;
        if (accountsResponse.accounts != null && accountsResponse.accounts.size() > 0) {
            // Once any primary account lacks an id, flag stays 1, even if later accounts have ids.
            int flag = 0;
            // A primary account without an id sends the user to the terms page.
            for (AccountInfo info : accountsResponse.accounts) {
                if (info.isPrimary && info.accountId == null) {
                    flag = 1;
                } else if (!info.isPrimary && info.tags != null && !info.tags.isEmpty()) {
                    // Each tagged non-primary account sets offline mode from whether it has an id,
                    // so the last such account in the list decides the value.
                    OfflineMode.set(info.accountId != null);
                }
            }

            if (flag != 0) {
                // The accounts are no terms items: without items the page loads the terms itself.
                PageNavigator.push(new PivoTosPage(Pivo.getMainActivity(), null, flow, true));
            } else if (this.clearBackStack) {
                // Restarts the flow from its first missing step, once the session's data is loaded.
                core.UserController.onAuthenticationResult(core.UserController.getInstance(), true);
                OnboardingFlow.getInstance().checkState();
            } else {
                OnboardingFlow.startAlmostReady();
            }
        } else {
            PDialog.Builder dialog = PDialog.builder(Pivo.getMainActivity());
            dialog.title = dialog.context.getString(2131886407);
            dialog.body = dialog.context.getString(2131887067);
            dialog.acceptText = dialog.context.getString(2131886084);
            dialog.acceptListener = NoAccountsDialogAction.INSTANCE;
            dialog.show();
        }
    }

    @Override
    public final void onError(ApiError error) {
        String s = OnboardingFlow.flowName;
        PDialog.Builder dialog = PDialog.builder(Pivo.getMainActivity());
        dialog.title = dialog.context.getString(2131886407);
        dialog.body = dialog.context.getString(2131887067);
        dialog.acceptText = dialog.context.getString(2131886084);
        // Same texts as the empty-list dialog but with its own accept action, so an error and an
        // empty result are handled separately.
        dialog.acceptListener = AccountsErrorDialogAction.INSTANCE;
        dialog.show();
    }

    @Override
    public final void onComplete() {
        // runOnUiThread lets this callback hide the loader from whatever thread it runs on.
        if (this.page != null && Pivo.getMainActivity() != null) {
            Pivo.getMainActivity().runOnUiThread(new PageRefreshRunnable(page));
        }
    }
}
