/*
 * Compact account picker. setup stores the account list, inflates the layout on its first call
 * only, turns each account into a label and amount row for an AccountAdapter, and shows the
 * selected account's name and balance. Tapping the selector opens an AccountPopup over the main
 * activity's decor view. A row click comes back through the adapter listener into selectAccount,
 * which updates the shown name and balance and the selectedAccountName field. setup must run
 * before any tap, because the click handler reads items and popup.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;

import java.util.ArrayList;
import java.util.List;

import common.AccountAdapter;
import o.AccountBalance;
import o.TextFormatter;
import common.AccountPopup;
import o.CurrencyFormatter;
import o.NotificationContent;

public class AccountSelectorWidget extends ConstraintLayout {

    private List<AccountBalance> accounts;
    /**
     * Guards inflation so repeated setup calls reuse the same child views instead of adding
     * another copy of the layout.
     */
    private boolean inflated = false;

    private LompsaTextView nameView;
    private LompsaTextView amountView;

    private AccountPopup popup;

    private List<Object> items;
    private AccountAdapter adapter;
    private Listener listener;

    /**
     * -1 means no account is selected: the name is shown empty and the amount text is left as it
     * was.
     */
    private int selectedIndex = -1;
    public String selectedAccountName;

    public AccountSelectorWidget(Context context) {
        super(context);
    }

    public AccountSelectorWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountSelectorWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setup(List<AccountBalance> accounts, int initialSelectedIndex) {

        this.accounts = accounts;
        selectedIndex = initialSelectedIndex;

        if (!inflated) {

            inflated = true;

            LayoutInflater inflater = LayoutInflater.from(getContext());

            View view = inflater.inflate(R.layout.view_account_selector_widget, this);

            // Remember to bind
            ButterKnife.bind(this, view);

            nameView = (LompsaTextView) view.findViewById(R.id.nameView);
            amountView = (LompsaTextView) view.findViewById(R.id.amountView);
        }

        // Rows are rebuilt on every setup call, so they follow the latest account list.
        items = new ArrayList<>();

        for (AccountBalance account : this.accounts) {

            NotificationContent item = new NotificationContent();
            item.label = TextFormatter.separate(account.name, " ");
            if (account.balance != null) {
                // Balances are held in hundredths, so a balance of 12345 reaches the formatter as
                // 123.45. A row whose balance is null gets no amount.
                item.amount = CurrencyFormatter.formatWhole(account.balance.doubleValue() / 100);
            }

            items.add(item);
        }

        // Update the selected account details
        nameView.setText(selectedIndex != -1 ? TextFormatter.separate(accounts.get(selectedIndex).name, " ") : "");
        // With no selection or a null balance, the amount view keeps whatever text it already had.
        if (selectedIndex != -1 && accounts.get(selectedIndex).balance != null) {
            amountView.setText(CurrencyFormatter.format(accounts.get(selectedIndex).balance.doubleValue() / 100));
        }
        selectedAccountName = selectedIndex != -1 ? accounts.get(selectedIndex).name : null;

        // With an empty list no adapter or popup is built; onAccountSelectorClicked checks items
        // first, so it never reaches popup in that case.
        if (!items.isEmpty()) {
            adapter = new AccountAdapter(items);
            // The adapter passes the clicked row position, which selectAccount casts to Integer.
            adapter.listener = accountClicked -> AccountSelectorWidget.selectAccount(AccountSelectorWidget.this, accountClicked);
            popup = new AccountPopup(adapter, getContext().getString(R.string.AccountSelectorWidgetSelectionPopup));
        }
    }


    @OnClick(R.id.account_selector)
    protected void onAccountSelectorClicked() {
        if (items.isEmpty()) {
            return;
        }
        // Skips showing the popup again while it is already open.
        if (!popup.isShowing()) {
            View rootView = Pivo.getMainActivity().getWindow().getDecorView();
            popup.show(rootView, popup.getAnchorId());
        }
    }

    /**
     * Sets the listener for this widget
     *
     * @param listener listener for events, may be null
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public static void selectAccount(AccountSelectorWidget view, Object object) {

        // object must be an Integer row position. items and accounts share indices because setup
        // builds one item per account, in order.
        view.popup.refresh();

        // Get the label of the clicked item
        int position = (Integer) object;
        // Every space is removed from the row label before it is compared with
        // selectedAccountName.
        String accountName = ((NotificationContent) view.items.get(position)).label.replace(" ", "");

        // Update UI selector
        // removing spaces from compared values
        boolean isDifferentAccount = (view.selectedAccountName == null || view.selectedAccountName.length() == 0 || !view.selectedAccountName.equals(accountName));
        // The header texts are rewritten only when no name is stored or the clicked label differs
        // from the stored name.
        if (isDifferentAccount) {
            view.selectedIndex = position;
            view.nameView.setText(view.selectedIndex != -1 ? TextFormatter.separate(view.accounts.get(position).name, " ") : "");
            if (view.selectedIndex != -1 && view.accounts.get(position).balance != null) {
                view.amountView.setText(CurrencyFormatter.format(view.accounts.get(position).balance.doubleValue() / 100));
            }
        }
        // Stored unconditionally, so after a click the field holds the space-free label rather
        // than the raw account name that setup stored.
        view.selectedAccountName = accountName;
    }

    // CALLBACK Interface
    public interface Listener {
    }
}
