/*
 * Shows one account's details from a PaymentMethod passed as the page argument. The constructor
 * caches the name, a separated account number and the balance converted from cents, and
 * onViewCreated writes them into the bound views. For methods flagged "main", a switch with a
 * MainViewSwitchListener controls whether the account shows in the main view. The static
 * setMainViewState updates the shared PaymentMethod, sends an AccountSettingsRequest and, on
 * success, stores the result in PaymentMethodsModel and refreshes an open MenuPage. Header and
 * system back both go to the previous page.
 */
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

import common.PageNavigator;
import common.PaymentMethod;
import common.ServiceLocator;
import core.ApiClient;
import o.AccountDetailResponse;
import o.AccountSettingsRequest;
import o.ApiError;
import o.MainViewSwitchListener;
import o.CurrencyFormatter;
import o.Layout;
import o.PaymentMethodsModel;
import o.TextFormatter;

/**
 * Account Detail page
 */
@Layout(R.layout.page_pivo2_account_detail)
public class Pivo2AccountDetailPage extends Page {

    @BindView(R.id.account_detail_title) protected LompsaTextView mHeaderTitle;
    @BindView(R.id.account_balance) protected LompsaTextView accountBalance;
    @BindView(R.id.account_number) protected LompsaTextView accountNumber;
    @BindView(R.id.modifiable_data_title) protected LompsaTextView modifiableDataTitle;
    @BindView(R.id.modifiable_data_divider) protected View modifiableDataDiviver;
    @BindView(R.id.show_mainview_switch) protected LompsaSwitchButton showMainviewSwitch;

    /**
     * This holds the PaymentMethod argument itself, not a copy: setMainViewState changes its
     * settings in place and sends it in the request.
     */
    private PaymentMethod args;
    private String title;
    private String formattedIban;
    private double balance;

    public Pivo2AccountDetailPage(Context context, Object pageArgs) {
        super(context);
        // pageArgs must be a PaymentMethod with non-null details; any other argument fails here
        // with a ClassCastException.
        args = (PaymentMethod) pageArgs;
        title = args.details.name;

        formattedIban = TextFormatter.separate(args.details.accountNumber, " ");

        // Convert from cents
        balance = args.details.balance.doubleValue() / 100.0;
    }

    @Override
    protected final void onViewCreated(View view) {
        super.onViewCreated(view);

        setScrollLocked(true);

        mHeaderTitle.setText(title);
        accountNumber.setText(formattedIban);
        // balance was divided by 100 in the constructor, so 12345 cents reaches the formatter as
        // 123.45.
        accountBalance.setText(CurrencyFormatter.format(balance));

        // Only accounts whose flags contain "main" get the settings section; for others the title,
        // divider and switch keep the visibility set by the layout.
        if(args.flags.contains("main")) {
            modifiableDataTitle.setVisibility(View.VISIBLE);
            modifiableDataDiviver.setVisibility(View.VISIBLE);
            showMainviewSwitch.setVisibility(View.VISIBLE);

            // The switch starts from the stored showInMainView value so it matches the current
            // setting before the user touches it.
            Switch.State initialState = args.settings.showInMainView ? Switch.State.ON : Switch.State.OFF;
            showMainviewSwitch.getSwitch().setState(initialState);
            showMainviewSwitch.getSwitch().setListener(new MainViewSwitchListener(this));
        }
    }

    protected final @Override ScrollDirection getScrollDirection() {
        return ScrollDirection.RIGHT_TO_LEFT;
    }

    @OnClick(R.id.HEADER_left) protected void onHeaderRightClicked() {
        PageNavigator.goBack();
    }

    @Override
    public final boolean onBackPressed() {
        PageNavigator.goBack();
        // Returning true marks the back press as handled after navigating back.
        return true;
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    /**
     * Writes the new state into the page's PaymentMethod before sending, so the local flag changes
     * at once; neither callback below changes it back.
     */
    public static void setMainViewState(final Pivo2AccountDetailPage page, Switch.State newState) {
        if(newState == Switch.State.ON) {
            page.args.settings.showInMainView = true;
        }
        else {
            page.args.settings.showInMainView = false;
        }

        // Captured in a final local so the anonymous callback works on the same PaymentMethod
        // object that was sent.
        final PaymentMethod args = page.args;

        ApiClient.send(new AccountSettingsRequest(args.settings.accountId, args),
            new ApiClient.Callback() {
                @Override
                public final void onSuccess(BaseResponse response) {
                    AccountDetailResponse payload = (AccountDetailResponse) response;
                    PaymentMethodsModel paymentMethodsModel = ServiceLocator.get(PaymentMethodsModel.class);

                    // When the response carries no args, the local PaymentMethod is reused with
                    // its type set to "account", so store and sync below have settings to work
                    // with.
                    if(payload.args == null) {
                        args.type = "account";
                        payload.args = args;
                    }

                    // Stores the whole response first, then syncs its settings into
                    // PaymentMethodsModel.
                    paymentMethodsModel.store(payload);
                    paymentMethodsModel.sync(payload.args.settings);

                    // Notify menu for update
                    MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
                    // The menu is refreshed only if PageNavigator currently finds a MenuPage.
                    if(menuPage != null) menuPage.refresh();
                }

                @Override
                public final void onError(ApiError error) {
                    // With errorInfo present, a dialog is shown using the localized title and
                    // description only where they are non-empty, otherwise the builder's defaults
                    // stay; without errorInfo the error shows itself against this page.
                    if(error.errorInfo != null) {
                        PDialog.Builder builder = PDialog.builder(Pivo.getAppContext());
                        if(error.errorInfo.localizedTitle != null && error.errorInfo.localizedTitle.length() != 0) {
                            builder.title = error.errorInfo.localizedTitle;
                        }
                        if(error.errorInfo.localizedDescription != null && error.errorInfo.localizedDescription.length() != 0) {
                            builder.body = error.errorInfo.localizedDescription;
                        }
                        builder.show();
                    }
                    else {
                        error.showError(page);
                    }
                }

                @Override
                public final void onComplete() {}
            }
        );
    }

}
