/*
 * Onboarding page that lists the user's accounts from the payment methods store, lets the user
 * pick one and submits that choice to the server. onViewCreated builds the list only when the
 * store is ready and has results. selectAccount stores the picked position in selectedIndex, which
 * the continue tap later uses to index accounts. A successful submit restarts the store and hands
 * control to the flow's menu. A failure shows a dialog or the error's own display and lets the
 * user retry.
 */
package fi.op.android.lompsa.page.onboarding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.widget.PDialog;
import fi.op.android.lompsa.widget.Pivo2WaitSpinnerButton;

import java.util.List;

import common.PaymentMethod;
import core.AccountSelectionListener;
import common.AccountsAdapter;
import core.ApiClient;
import o.ApiError;
import o.BankAccount;
import common.ViewAnimations.CollapseAnimation;
import o.BaseModel;
import common.PageNavigator;
import o.OnboardingFlow;
import o.Layout;
import o.PaymentMethodsModel;
import common.SelectAccountRequest;
import common.ServiceLocator;
import common.ViewAnimations;

@Layout(2131558654)
public class SelectAccountPage extends Page {
    /**
     * Can be null; onBackPressed falls back to the page navigator in that case.
     */
    private OnboardingFlow flow;
    /**
     * Set only when the store was ready and non-empty in onViewCreated; positions here are what
     * selectedIndex refers to.
     */
    private List<PaymentMethod> accounts;

    private AccountsAdapter adapter;
    /**
     * -1 means no account is chosen; selectAccount is the only place that changes it.
     */
    private int selectedIndex = -1;

    @BindView(2131363225)
    protected RecyclerView mAccountsRecyclerView;

    @BindView(2131362035)
    protected Pivo2WaitSpinnerButton mContinueButton;

    @BindView(2131362340)
    protected ConstraintLayout mSiirtoDescriptionContainer;

    public SelectAccountPage(final Context context, OnboardingFlow flow) {
        super(context);
        this.flow = flow;}

    @Override
    public final void onViewCreated(View view) {
        super.onViewCreated(view);
        // The button starts disabled with the inactive tint until selectAccount reports a real
        // position.
        setContinueButtonState(false);
        final PaymentMethodsModel store = ServiceLocator.get(PaymentMethodsModel.class);
        // If the store is not READY or has no results, no adapter is set and accounts stays null.
        if (store.getState() == BaseModel.State.READY && ((List<?>) store.getResult()).size() > 0) {
            this.mAccountsRecyclerView.setHasFixedSize(false);
            this.mAccountsRecyclerView.setLayoutManager(new LinearLayoutManager(Pivo.getInstance()));
            // Only the entries the store returns for the "account" key are shown, so list
            // positions match this list and not the full result.
            this.accounts = store.getEntries("account");
            final List<PaymentMethod> accounts = this.accounts;
            final AccountSelectionListener listener = new AccountSelectionListener(this);
            final AccountsAdapter adapter = new AccountsAdapter(accounts, listener);
            this.adapter = adapter;
            this.mAccountsRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Enabled state and tint always change together; mutate() gives this button its own drawable
     * state, so the tint does not spread to other views sharing the same background.
     */
    private void setContinueButtonState(boolean value){
        if(value){
            mContinueButton.setEnabled(true);
            Drawable background = mContinueButton.getBackground().mutate();
            background.setTint(ContextCompat.getColor(Pivo.getContext(), 2131099949));
            mContinueButton.setBackground(background);

        }else{
            mContinueButton.setEnabled(false);
            Drawable background = mContinueButton.getBackground().mutate();
            background.setTint(ContextCompat.getColor(Pivo.getContext(), 2131099818));
            mContinueButton.setBackground(background);
        }
    }

    @OnClick(2131362035)
    protected void onAccountSelectionContinueClicked() {
        // The chosen entry's account number is sent in the request's iban field.
        final String accountNumber = this.accounts.get(this.selectedIndex).details.accountNumber;
        final BankAccount account = new BankAccount();
        account.iban = accountNumber;
        final SelectAccountRequest request = new SelectAccountRequest(account);
        // The callback runs later; the spinner and disabled state below are applied right after
        // the request is handed off.
        ApiClient.send(request, new ApiClient.Callback() {
            @Override
            public final void onSuccess(final BaseResponse baseResponse) {
                // The payment methods store is restarted before the flow switches to its menu.
                ServiceLocator.get(PaymentMethodsModel.class).start(null);
                mContinueButton.hideSpinner();

                SelectAccountPage.this.flow.onMenuRequested();
            }

            @Override
            public final void onError(final ApiError ex) {
                // With server error info, a dialog sets only a non-empty title and body and has an
                // accept button with no listener; otherwise the ApiError shows itself against this
                // page.
                if (ex.errorInfo != null) {
                    final PDialog.Builder value = PDialog.builder(Pivo.getContext());
                    final String title = ex.errorInfo.localizedTitle;
                    boolean hasTitle = true;
                    if (title == null || title.length() == 0) {
                        hasTitle = false;
                    }
                    if (hasTitle) {
                        value.title = title;
                    }
                    final String message = ex.errorInfo.localizedDescription;
                    boolean hasMessage = true;
                    if (message == null || message.length() == 0) {
                        hasMessage = false;
                    }
                    if (hasMessage) {
                        value.body = message;
                    }
                    value.acceptText = value.context.getString(2131886253);
                    value.acceptListener = null;
                    value.show();
                } else {
                    ex.showError(SelectAccountPage.this);
                }
                // Re-enabling after an error lets the user tap continue again with the same
                // selection.
                mContinueButton.hideSpinner();
                mContinueButton.setEnabled(true);
            }

            @Override
            public final void onComplete() {
            }
        });
        mContinueButton.showSpinner();
        mContinueButton.setEnabled(false);
    }

    @Override
    public final boolean onBackPressed() {
        final OnboardingFlow flow = this.flow;
        if (flow != null) {
            flow.handleBack();
        } else {
            PageNavigator.goBack();
        }
        return true;
    }

    /**
     * Static entry point taking the page and a list position. Example: first pick at position 2
     * while the button is disabled expands the description, then enables the button; a later pick
     * at 0 finds it enabled and skips the expand; passing -1 disables it and collapses the
     * description from its current measured height over 500 ms.
     */
    public static void selectAccount(SelectAccountPage page, int selectedPosition){
        page.selectedIndex = selectedPosition;
        if(!page.mContinueButton.isEnabled()){
            ViewAnimations.expand(page.mSiirtoDescriptionContainer);
        }
        // Continuing is possible only with a selected account; otherwise the description collapses.
        if(page.selectedIndex != -1){
            page.setContinueButtonState(true);
        }else{
            page.setContinueButtonState(false);
            final View view = page.mSiirtoDescriptionContainer;
            final int measuredHeight = view.getMeasuredHeight();
            final Animation collapse = new CollapseAnimation(view, measuredHeight);
            collapse.setDuration(500L);
            view.startAnimation(collapse);
        }
    }
}
