package fi.op.android.lompsa.page;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.LompsaSwitchButton;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;
import fi.op.android.lompsa.widget.Switch;

import o.AccountDetailArgs;
import o.AccountDetailResponse;
import o.AccountSettingsRequest;
import o.ErrorResponse;
import o.MainViewSwitchListener;
import o.MoneyFormatter;
import o.Navigator;
import o.PageLayout;
import o.QrServiceMarker;
import o.RequestExecutor;
import o.RequestHandler;
import o.ServiceLocator;
import o.TextFormatter;

/**
 * Account Detail page
 */
@PageLayout(R.layout.page_pivo2_account_detail)
public class Pivo2AccountDetailPage extends Page {

    /**
     * Filled by Pivo2AccountDetailPage_ViewBinding.
     */
    @BindView protected LompsaTextView mHeaderTitle;
    @BindView protected LompsaTextView accountBalance;
    @BindView protected LompsaTextView accountNumber;
    @BindView protected LompsaTextView modifiableDataTitle;
    @BindView protected View modifiableDataDiviver;
    @BindView protected LompsaSwitchButton showMainviewSwitch;

    /**
     * Shared with setMainViewState, which changes settings.showInMainView on this same object and
     * sends it in the settings request.
     */
    private AccountDetailArgs args;
    private String title;
    private String formattedIban;
    private double balance;

    /**
     * pageArgs must be an AccountDetailArgs with a non-null account, or the cast or field reads
     * throw. Title, IBAN and balance are read only here, so later changes to args.account do not
     * show on screen. Example: balance 12345 gives 123.45.
     */
    public Pivo2AccountDetailPage(Context context, Object pageArgs) {
        super(context);
        args = (AccountDetailArgs) pageArgs;
        title = args.account.title;

        formattedIban = TextFormatter.separate(args.account.iban, " ");

        // Convert from cents
        balance = args.account.balance.doubleValue() / 100.0;
    }

    @Override
    protected final void onViewCreated(View view) {
        super.onViewCreated(view);

        setScrollLocked(true);

        mHeaderTitle.setText(title);
        accountNumber.setText(formattedIban);
        accountBalance.setText(MoneyFormatter.format(balance));

        // The main-view section is shown only for accounts flagged "main". Otherwise it keeps its
        // layout visibility. args.flags must not be null.
        if(args.flags.contains("main")) {
            modifiableDataTitle.setVisibility(View.VISIBLE);
            modifiableDataDiviver.setVisibility(View.VISIBLE);
            showMainviewSwitch.setVisibility(View.VISIBLE);

            // The state is set before the listener is attached, so the initial value never reaches
            // MainViewSwitchListener.
            Switch.State initialState = args.settings.showInMainView ? Switch.State.ON : Switch.State.OFF;
            showMainviewSwitch.controller().setState(initialState);
            showMainviewSwitch.controller().setListener(new MainViewSwitchListener(this));
        }
    }

    protected final @Override TransitionDirection getTransitionDirection() {
        return TransitionDirection.RIGHT_TO_LEFT;
    }

    @OnClick protected void onHeaderRightClicked() {
        Navigator.goBack();
    }

    /**
     * Returns true so the back press is treated as handled after navigating back.
     */
    @Override
    public final boolean onBackPressed() {
        Navigator.goBack();
        return true;
    }

    @Override
    public final boolean isSwipeEnabled() {
        return false;
    }

    /**
     * Records the new switch state in page.args before the request is sent. Any state other than
     * ON clears the flag.
     */
    public static void setMainViewState(final Pivo2AccountDetailPage page, Switch.State newState) {
        if(newState == Switch.State.ON) {
            page.args.settings.showInMainView = true;
        }
        else {
            page.args.settings.showInMainView = false;
        }

        // This is the same object as page.args, held in a final local so the callback can reach
        // it.
        final AccountDetailArgs args = page.args;

        // The request carries the account id and the whole args, including the flag set above.
        RequestExecutor.execute(new AccountSettingsRequest(args.settings.accountId, args),
            new RequestHandler.Callback() {
                @Override
                public final void onSuccess(BaseResponse response) {
                    AccountDetailResponse payload = (AccountDetailResponse) response;
                    QrServiceMarker marker = ServiceLocator.get(QrServiceMarker.class);

                    // When the response has no args, the request's args are used and marked as an
                    // "account". This keeps payload.args non-null for store and sync.
                    if(payload.args == null) {
                        args.type = "account";
                        payload.args = args;
                    }

                    marker.store(payload);
                    marker.sync(payload.args.settings);

                    // Notify menu for update
                    MenuPage menuPage = Navigator.findPage(MenuPage.class);
                    // Refreshes the menu so it shows the changed setting. This is skipped while
                    // the menu has no adapter.
                    if(menuPage.menuAdapter != null) menuPage.menuAdapter.refresh();
                }

                @Override
                public final void onError(ErrorResponse error) {
                    // With an error payload, a dialog shows the server's title and message, and
                    // null or empty ones leave the builder's values. Without a payload, no dialog
                    // is shown and the response only gets the default error.
                    if(error.error != null) {
                        PDialog.Builder builder = PDialog.builder(Pivo.getAppContext());
                        if(error.error.title != null && error.error.title.length() != 0) {
                            builder.title = error.error.title;
                        }
                        if(error.error.message != null && error.error.message.length() != 0) {
                            builder.message = error.error.message;
                        }
                        builder.show();
                    }
                    else {
                        error.setError(Navigator.defaultError());
                    }
                }

                @Override
                public final void onComplete() {}
            }
        );
    }

}
