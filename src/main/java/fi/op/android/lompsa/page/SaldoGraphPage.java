/*
 * Hosts a balance graph page. onViewCreated makes the page transparent and dimmed, installs a
 * MenuBalanceGraphContent with an inflated details view, and tries to show the selected account's
 * name. Three EventBus handlers keep that label in step with AccountManager. An update fades the
 * label out and leaves detail mode, and a successful fetch fades it back in. A fetched main-view
 * item that matches the selected account or card restarts AccountManager. Back presses and hiding
 * the page consult DialogTracker and BalanceGraphState through static calls.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.pagecontent.MenuBalanceGraphContent;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;

import common.AccountManager;
import common.GraphDataFetchedEvent;
import common.ServiceLocator;

import androidx.core.content.ContextCompat;
import common.GraphDataUpdatedEvent;
import o.BaseModel;
import o.Layout;
import o.MainViewItemsFetchedEvent;
import o.DialogTracker;
import common.BalanceGraphState;
import o.PaymentMethodsModel;

@Layout(R.layout.page_saldograph)
public class SaldoGraphPage extends Page {

	/**
	 * Set in onViewCreated; the back-press and update handlers read it to leave detail mode.
	 */
	private MenuBalanceGraphContent graphContent;

	@BindView(R.id.content_root) protected FrameLayout mContentRootLayout;
	@BindView(R.id.account_name) protected LompsaTextView mAccountName;
	@BindView(R.id.selector_image) protected LompsaImageView mSelectorImage;
	@BindView(R.id.account_field) protected RelativeLayout mAccountRelativeLayout;

	public SaldoGraphPage(Context c) {
		super(c);
	}

    @Override
    public final int getBackgroundColor() {
        return ContextCompat.getColor(getContext(), android.R.color.transparent);
    }

	@Override
	protected final void onViewCreated(View hierarchy) {
		super.onViewCreated(hierarchy);
		setPageColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
		// The assignment keeps the content for the later handlers, and setContent needs
		// mContentRootLayout to be bound already.
		setContent(graphContent = new MenuBalanceGraphContent(this));
		setBackgroundDimFactor(0.6f);
		// The label is set only if AccountManager is READY; otherwise it waits for a
		// GraphDataFetchedEvent with success.
		updateAccountLabel();
	}

	public void setContent(MenuBalanceGraphContent content) {
		// Clearing first keeps a second call from stacking contents, and initialize runs before
		// the content is attached. The details view is added to the page itself rather than to the
		// content root, and the content receives it afterwards.
		mContentRootLayout.removeAllViews();
		content.initialize();
		mContentRootLayout.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		View detailsView = LayoutInflater.from(getContext()).inflate(R.layout.details_calendar, null);
		addView(detailsView);
		content.setDetailsView(detailsView);
		requestLayout();
	}

	/**
	 * Back is consumed in order: an open dialog, then detail mode, then a page at rest (UP), which
	 * slides away. Only otherwise does it return false.
	 */
	@Override public final boolean onBackPressed() {
		if (DialogTracker.isAnyDialogShowing()) {
			return true;
		}
		if (BalanceGraphState.isDetailedMode()) {
			graphContent.getGraphContainerView().setDetailedMode(false);
			return true;
		}
		if (panelState == PanelState.UP) {
			animateToEdge();
			return true;
		}
		return false;
	}

	@Override public final void onPageHidden() {
		super.onPageHidden();
		// Hiding the page dismisses every tracked dialog so that none outlives the page.
		DialogTracker.cancelAll();
	}

	@Override public final boolean isDismissible() {
		return true;
	}

	@Subscribe
	public void onGraphDataUpdateEvent(GraphDataUpdatedEvent event) {
		if (BalanceGraphState.isDetailedMode()) {
			graphContent.getGraphContainerView().setDetailedMode(false);
		}
		// The label and selector fade to transparent over 200 ms; updateAccountLabel fades the
		// label back in once a successful fetch arrives.
		mSelectorImage.animate().alpha(0).setDuration(200).start();
		mAccountName.animate().alpha(0).setDuration(200).start();
	}

	@OnClick(R.id.account_field) protected void onAccountFieldClicked() {
	}


	@Subscribe
	public void onMainViewItemsFetchedEvent(MainViewItemsFetchedEvent event) {
		// The selected id is compared with the account number for items of type "account" and with
		// the card number for every other type. For example, a card item whose cardNumber equals
		// it triggers the restart. Nothing happens unless AccountManager is READY.
		String selectedId = ServiceLocator.get(AccountManager.class).selectedAccountId;
		String eventAccountId = event.item.details.accountNumber;
		String eventCardId = event.item.details.cardNumber;
		String eventType = event.item.type;

		if (ServiceLocator.get(AccountManager.class).getState() != BaseModel.State.READY) {
			return;
		}
		if (eventType.equals("account")) {
			if (selectedId.equals(eventAccountId)) {
				AccountManager am = ServiceLocator.get(AccountManager.class);
				am.start(new String[]{am.selectedAccountId, am.selectedCardId});
			}
		} else {
			if (selectedId.equals(eventCardId)) {
				AccountManager am = ServiceLocator.get(AccountManager.class);
				am.start(new String[]{am.selectedAccountId, am.selectedCardId});
			}
		}
	}

	@Subscribe
	public void onGraphDataFetchEvent(GraphDataFetchedEvent event) {
		if (event.success) {
			updateAccountLabel();
		}
	}

	private void updateAccountLabel() {
        AccountManager accountManager = ServiceLocator.get(AccountManager.class);
        // Outside READY the label is left unchanged. Otherwise the name comes from the payment
        // method found for the account number, and the selector image is hidden once the name is
        // shown.
        if(accountManager.getState() == BaseModel.State.READY) {
            String accountNumber = accountManager.getAccountNumber();
            PaymentMethodsModel paymentMethodsModel = ServiceLocator.get(PaymentMethodsModel.class);
            String displayName = accountNumber.startsWith("FI") ? paymentMethodsModel.findPaymentMethod(accountNumber).details.name : paymentMethodsModel.findPaymentMethod(accountNumber).details.name;
            mAccountName.setText(displayName);
            mAccountName.animate().alpha(1).setDuration(200).start();
            mSelectorImage.setVisibility(View.GONE);
        }
	}
}
