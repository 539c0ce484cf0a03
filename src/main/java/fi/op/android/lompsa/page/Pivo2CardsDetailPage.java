/*
 * Shows one saved payment card (masked number, expiry, name and main-view setting) and lets the
 * user rename it, remove it or toggle whether it appears on the main view. The constructor reads
 * every card value from the PaymentMethod passed as init data, and onViewCreated fills the views,
 * marks an expired card in red and wires the name watcher and switch listener. Leaving by back
 * press or the header button goes through onSaveRequested, which sends a rename request only when
 * the name was edited and is non-empty. Rename, removal and the switch each send their own API
 * request and update the shared cardRepository, which onViewCreated fetches, so those flows need
 * the view to exist first.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaEditText;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaSwitchButton;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;
import fi.op.android.lompsa.widget.Switch;

import java.util.ArrayList;
import java.util.List;

import common.ServiceLocator;
import core.AppConfig;
import common.PageNavigator;
import o.BinaryImageSwitchListener;
import core.RemoveCardAction;
import core.CardNameBody;
import core.ChangeCardNameResponse;
import o.Layout;
import o.ApiError;
import common.Request;
import common.ProgressDialogs;
import core.ApiClient;
import core.ChangeCardNameRequest;
import core.CardNumberFormatter;
import core.Card;
import core.CardsChangedEvent;
import o.EventBus;
import common.PaymentMethod;
import core.WalletItemResponse;
import o.PaymentMethodsModel;
import core.RemoveCardRequest;
import core.UpdateWalletItemRequest;
import core.NoOpClickListener;
import androidx.core.content.ContextCompat;
import app.DateUtils;
import o.DialogTracker;
import o.TextFormatter;

@Layout(2131558692)
public class Pivo2CardsDetailPage extends Page {

    @BindView(R.id.cards_detail_card_name)
    protected LompsaEditText mCardName;
    @BindView(R.id.cards_detail_nfc_card_info)
    protected LompsaTextView mNFCCardInfo;
    @BindView(R.id.cards_detail_header)
    protected LompsaTextView mHeaderTitle;
    @BindView(R.id.vcard_detail_card_logo)
    protected LompsaImageView cardLogo;
    @BindView(R.id.vcard_detail_name)
    protected LompsaTextView cardNameInCardVisualisation;
    @BindView(R.id.card_detail_name)
    protected LompsaTextView cardName;
    @BindView(R.id.card_detail_number)
    protected LompsaTextView cardNumber;
    @BindView(R.id.card_detail_expiration)
    protected LompsaTextView cardExpirationDate;
    @BindView(R.id.card_detail_expiring_icon)
    protected LompsaImageView cardExpirationIcon;
    @BindView(R.id.vcard_detail_expiration)
    protected LompsaTextView cardExpirationDateInCardVisualisation;
    @BindView(R.id.card_detail_expiration_info)
    protected LompsaTextView cardExpirationInfo;
    @BindView(R.id.remove_card_button)
    protected LompsaDefaultButton removeCardButton;
    @BindView(R.id.remove_card_button_bg)
    protected ConstraintLayout removeCardButtonBg;
    @BindView(R.id.cards_detail_show_mainview_switch)
    protected LompsaSwitchButton showMainviewSwitch;
    @BindView(R.id.cards_detail_switch_disable)
    protected View mSwitchDisable;

    /**
     * Name shown in the header and card views; it starts as the card's stored name and then
     * follows the edit field through the watcher.
     */
    String cardTitle;
    /**
     * Set whenever the field differs from the last title and never reset, so typing the original
     * name back still counts as a change and still sends a request.
     */
    boolean nameChanged = false;
    /**
     * Stays null until the end of onViewCreated; the request callbacks and onButtonClicked
     * dereference it.
     */
    PaymentMethodsModel cardRepository = null;

    private PaymentMethod cardDetails;
    /**
     * Latest main-view update request, kept so onMainViewSwitchChanged has at most one of them in
     * flight.
     */
    Request pendingRequest;
    private String maskedNumber;
    private Long expiryMillis;
    /**
     * True only for status 0; the same rule decides which cards count as active in
     * onButtonClicked.
     */
    private boolean canRemove;
    private String expirationText;

    public Pivo2CardsDetailPage(Context context, Object initData) {
        super(context);
        // initData is cast directly, so any other type throws ClassCastException, and a null card
        // or settings fails at first use.
        cardDetails = (PaymentMethod) initData;
        cardTitle = cardDetails.card.name;
        maskedNumber = cardDetails.card.number;
        expiryMillis = cardDetails.card.expiryDate;
        canRemove = cardDetails.card.status == 0;

        expirationText = DateUtils.formatMonthYear(expiryMillis);

        maskedNumber = CardNumberFormatter.normalize(maskedNumber);
        // Masked digits become asterisks, e.g. "xxxx1234" becomes "****1234", before the groups
        // are spaced out.
        maskedNumber = maskedNumber.replace("x", "*");
        maskedNumber = TextFormatter.separate(maskedNumber, " ");
    }

    @Override
    protected final void onViewCreated(View view) {
        super.onViewCreated(view);

        setScrollLocked(true);

        updateTitles();

        cardNumber.setText(maskedNumber);

        // Only an expiry strictly after the current time counts as valid; an expiry equal to or
        // before now takes the else branch.
        if (expiryMillis > System.currentTimeMillis()) {
            cardExpirationIcon.setImageDrawable(ContextCompat.getDrawable(Pivo.getAppContext(), R.drawable.ok_icon));
            cardExpirationDate.setText(expirationText);
            cardExpirationDateInCardVisualisation.setText(expirationText);
        } else {
            cardExpirationIcon.setImageDrawable(ContextCompat.getDrawable(Pivo.getAppContext(), R.drawable.warning_icon));

            cardExpirationDate.setText(expirationText);
            // In the expired case both date labels turn bold red, the logo is tinted with MULTIPLY
            // and the expiration info text becomes visible.
            cardExpirationDate.setTextColor(getResources().getColor(R.color.pivoRed, null));
            cardExpirationDate.setFont(LompsaTextView.Font.FONT_BOLD);

            cardExpirationDateInCardVisualisation.setText(expirationText);
            cardExpirationDateInCardVisualisation.setFont(LompsaTextView.Font.FONT_BOLD);
            cardExpirationDateInCardVisualisation.setTextColor(getResources().getColor(R.color.pivoRed, null));

            cardLogo.setColorFilter(ContextCompat.getColor(getContext(), 2131100014), PorterDuff.Mode.MULTIPLY);

            cardExpirationInfo.setVisibility(View.VISIBLE);
        }

        // Both visibilities follow canRemove, so the button and its background always appear or
        // hide together.
        removeCardButton.setVisibility(canRemove ? View.VISIBLE : View.GONE);
        removeCardButtonBg.setVisibility(!canRemove ? View.GONE : View.VISIBLE);

        // The switch is hidden when the main view is off app-wide or the card's views list lacks
        // "main"; its state and listener are still set below, so the hidden switch still mirrors
        // the card's setting.
        if (!AppConfig.mainViewEnabled ||
                !cardDetails.views.contains("main")) {
            showMainviewSwitch.setVisibility(View.GONE);
        }
        Switch.State switchStatus = cardDetails.settings.showInMainView ? Switch.State.ON : Switch.State.OFF;
        showMainviewSwitch.getSwitch().setState(switchStatus);
        showMainviewSwitch.getSwitch().setListener(new BinaryImageSwitchListener(this));
        // The text is set before the watcher is added, so filling the field here is not treated as
        // a user edit.
        mCardName.setText(cardTitle);
        mCardName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The comparison is against the current title rather than the stored name, so each
                // differing keystroke refreshes all three labels.
                if (!mCardName.getText().toString().equals(cardTitle)) {
                    cardTitle = mCardName.getText().toString();
                    updateTitles();
                    nameChanged = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Fetched last; a request flow started before this point would find the repository null.
        cardRepository = ServiceLocator.get(PaymentMethodsModel.class);

    }

    @Override
    protected final PageTitle createTitle(Context context) {
        // No title object is created; the visible header text is written to mHeaderTitle by
        // updateTitles.
        return null;
    }

    @Override
    protected final ScrollDirection getScrollDirection() {
        return ScrollDirection.RIGHT_TO_LEFT;
    }

    /**
     * Despite its id, this header button saves and leaves, following the same path as a back
     * press.
     */
    @OnClick(R.id.cards_detail_remove_btn)
    protected void onHeaderRightClicked() {
        onSaveRequested();
    }

    @Override
    public final boolean isRootPage() {
        return false;
    }

    @Override
    public final boolean onBackPressed() {
        onSaveRequested();
        // Always reports the press as handled, because onSaveRequested does its own navigation,
        // either at once or after the rename request.
        return true;
    }

    /**
     * Keeps the header, the detail label and the card visual showing the same name.
     */
    private void updateTitles() {
        mHeaderTitle.setText(cardTitle);
        cardName.setText(cardTitle);
        cardNameInCardVisualisation.setText(cardTitle);
    }

    private void onSaveRequested() {
        String userCardTitle = mCardName.getText().toString();
        // A cleared field goes straight back without a request, so the edit is dropped; e.g. the
        // user empties the name and presses back: nameChanged is true, the length is 0, goBack
        // runs.
        if (nameChanged && !(userCardTitle == null || userCardTitle.length() == 0)) {
            // This progress dialog is dismissed in saveCardName's onComplete.
            ProgressDialogs.show(getContext(), "");
            saveCardName(userCardTitle);
        } else {
            PageNavigator.goBack();
        }
    }

    private void saveCardName(String userCardName) {
        CardNameBody changeNameRequest = new CardNameBody();
        // The body carries the card's stored expiry with the new name; the card number goes into
        // the request itself.
        changeNameRequest.expiryDate = cardDetails.card.expiryDate;
        changeNameRequest.name = userCardName;

        ApiClient.send(new ChangeCardNameRequest(cardDetails.card.number,
                        changeNameRequest),
                new ApiClient.Callback() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // The cast assumes the rename call always answers with a
                        // ChangeCardNameResponse.
                        ChangeCardNameResponse changeName = (ChangeCardNameResponse) baseResponse;
                        cardRepository.updateName(changeName);
                        cardRepository.updateCard(changeName);

                        // MenuPage is refreshed only if it is in the navigator stack; the posted
                        // event lets other listeners reload their card lists.
                        MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
                        if (menuPage != null) {
                            menuPage.refresh();
                        }

                        EventBus.post(new CardsChangedEvent());


                        PageNavigator.goBack();
                    }

                    @Override
                    public void onError(ApiError serviceError) {
                        // With errorInfo the page stays open behind a dialog so the user can try
                        // again; without it the page closes and the new name is not kept. An empty
                        // title or description leaves the builder's value unchanged.
                        if (serviceError.errorInfo != null) {
                            PDialog.Builder dialog = PDialog.builder(getContext());
                            if (!(serviceError.errorInfo.localizedTitle == null || serviceError.errorInfo.localizedTitle.length() == 0)) {
                                dialog.title = serviceError.errorInfo.localizedTitle;
                            }
                            if (!(serviceError.errorInfo.localizedDescription == null || serviceError.errorInfo.localizedDescription.length() == 0)) {
                                dialog.body = serviceError.errorInfo.localizedDescription;
                            }

                            String btnText = getContext().getResources().getString(R.string.OK);
                            NoOpClickListener res = NoOpClickListener.INSTANCE;
                            dialog.acceptText = btnText;
                            dialog.acceptListener = res;
                            dialog.show();
                        } else {
                            PageNavigator.goBack();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Closes the progress dialog from onSaveRequested and drops it from
                        // DialogTracker; any exception while doing so is swallowed so a dialog
                        // that is already gone cannot crash the callback.
                        if (ProgressDialogs.current != null) {
                            try {
                                ProgressDialogs.current.dismiss();
                                DialogTracker.remove(ProgressDialogs.current);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.remove_card_button)
    protected void onButtonClicked() {
        String cardNumberTemp = cardDetails.card.number;

        if (cardNumberTemp == null || cardNumberTemp.length() == 0) {
        } else {

            // Active again means status 0. e.g. one stored card with status 0 gives counts 1 and 1
            // and opens the dialog; two stored cards with one active give 1 and 2 and remove
            // directly.
            List<Card> savedCards = cardRepository.getCards();
            List<Card> activeCards = new ArrayList<>();
            for (Card card : savedCards) {
                if (card.status == 0) {
                    activeCards.add(card);
                }
            }

            // Both counts must be 1, so a lone stored card with a status other than 0 gives 0 and
            // 1 and is removed without the dialog.
            boolean onlyNotActiveCard = (activeCards.size() == 1 && savedCards.size() == 1);

            // Removing the only remaining active card asks for confirmation first
            if (onlyNotActiveCard) {
                PDialog.Builder dialog = PDialog.builder(Pivo.getMainActivity());
                if (!(getContext().getResources().getString(R.string.pivo_menu_card_info_dialog_header) == null || getContext().getResources().getString(R.string.pivo_menu_card_info_dialog_header).length() == 0)) {
                    dialog.title = getContext().getResources().getString(R.string.pivo_menu_card_info_dialog_header);
                }
                if (!(getContext().getResources().getString(R.string.pivo_menu_card_info_dialog_content) == null || getContext().getResources().getString(R.string.pivo_menu_card_info_dialog_content).length() == 0)) {
                    dialog.body = getContext().getResources().getString(R.string.pivo_menu_card_info_dialog_content);
                }
                dialog.acceptTintColor = ContextCompat.getColor(getContext(), R.color.pivo_orange);
                String btnText = getContext().getResources().getString(R.string.pivo_menu_card_info_dialog_button_positive);
                // Accepting hands this page and the card number to RemoveCardAction; cancel only
                // closes the dialog since no listener is set.
                RemoveCardAction btnRes = new RemoveCardAction(this, cardNumberTemp);
                dialog.acceptText = btnText;
                dialog.acceptListener = btnRes;
                dialog.cancelText = getContext().getResources().getString(R.string.pivo_switch);
                dialog.cancelListener = null;
                dialog.show();
            } else {
                // Direct removal returns two pages back instead of to MenuPage.
                saveCard(cardNumberTemp, false);
            }
        }
    }

    /**
     * Sends the removal request with the card number and the expiry millis as a decimal string
     * (e.g. 123 becomes "123"); on success it clears the repository's cached cards and pops either
     * to MenuPage or two pages back.
     */
    private void saveCard(String cardNumberTemp, boolean goBackToMenu) {
        // Shows the spinner and disables the switch and name field while removing; onError
        // re-enables them, and on success they stay disabled as the page is popped.
        setLoading(true, false);
        ApiClient.send(new RemoveCardRequest(cardNumberTemp, String.valueOf(expiryMillis)),
                new ApiClient.Callback() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        cardRepository.setCards(null);

                        if (goBackToMenu) {
                            PageNavigator.popTo(MenuPage.class);
                        } else {
                            // Removes this page and the one beneath it from the stack.
                            PageNavigator.popPages(2);
                        }
                    }

                    @Override
                    public void onError(ApiError serviceError) {
                        setLoading(false, true);
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * The spinner changes only when the button exists and is enabled, but the switch and name
     * field always follow switchStatus, so the second argument alone controls input.
     */
    private void setLoading(boolean loading, boolean switchStatus) {
        if (removeCardButton != null && removeCardButton.isEnabled()) {
            if (loading) {
                removeCardButton.showSpinner();
            } else {
                // Restores the button by dropping the spinner bitmap, putting back its saved text
                // and redrawing.
                removeCardButton.spinnerBitmap = null;
                removeCardButton.setText(removeCardButton.savedText);
                removeCardButton.invalidate();
            }
        }
        showMainviewSwitch.setEnabled(switchStatus);
        mCardName.setEnabled(switchStatus);
        mCardName.setFocusable(switchStatus);
    }

    /**
     * Gives outside callers a way into the private saveCard with goBackToMenu true, so this
     * removal ends on MenuPage.
     */
    public static void saveCardFrom(Pivo2CardsDetailPage cardsPage, String number) {
        cardsPage.saveCard(number, true);
    }

    public static void onMainViewSwitchChanged(Pivo2CardsDetailPage currentPage, Switch.State status) {
        // The new state is stored locally before any request, so a toggle made while a request is
        // pending is kept for the follow-up in onComplete.
        if (status == Switch.State.ON) {
            currentPage.cardDetails.settings.showInMainView = true;
        } else {
            currentPage.cardDetails.settings.showInMainView = false;
        }
        PaymentMethod card = currentPage.cardDetails;
        // A new update starts only when no request is pending or the last one has FINISHED. A
        // toggle made while a request is in flight changes showInMainView locally and is sent
        // when that request completes.
        final boolean sentValue = card.settings.showInMainView;
        if (currentPage.pendingRequest == null ||
                currentPage.pendingRequest.state ==
                        Request.RequestStatus.FINISHED) {
            currentPage.pendingRequest = ApiClient
                    .send(new UpdateWalletItemRequest(card.settings.id, card),
                            new ApiClient.Callback() {

                                @Override
                                public void onSuccess(BaseResponse BaseResponse) {
                                    WalletItemResponse getCardsResponse = (WalletItemResponse) BaseResponse;
                                    // When the response has no item, the local card, with its type
                                    // set to "card", is used as the item so the sync below has
                                    // settings to read.
                                    if (getCardsResponse.item == null) {
                                        card.type = "card";
                                        getCardsResponse.item = card;
                                    }

                                    // Saves the same response object, including an item filled in
                                    // above.
                                    currentPage.cardRepository.saveItem((WalletItemResponse) BaseResponse);

                                    currentPage.cardRepository.sync(getCardsResponse.item.settings);

                                    MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
                                    if (menuPage != null) {
                                        menuPage.refresh();
                                    }
                                }

                                @Override
                                public void onError(ApiError serviceError) {
                                    // A dialog with errorInfo text is shown; otherwise the error
                                    // is shown on whatever page is current. The local
                                    // showInMainView value keeps the user's choice in both cases.
                                    if (serviceError.errorInfo != null) {
                                        PDialog.Builder dialog = PDialog.builder(Pivo.getMainActivity());
                                        if (!(serviceError.errorInfo.localizedTitle == null || serviceError.errorInfo.localizedTitle.length() == 0)) {
                                            dialog.title = serviceError.errorInfo.localizedTitle;
                                        }
                                        if (!(serviceError.errorInfo.localizedDescription == null || serviceError.errorInfo.localizedDescription.length() == 0)) {
                                            dialog.body = serviceError.errorInfo.localizedDescription;
                                        }
                                        dialog.show();
                                    } else {
                                        serviceError.showError(PageNavigator.getCurrentPage());
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    // Cleared before any resend so the recursive call passes the
                                    // pending check. e.g. turning ON sends true; turning OFF while
                                    // that is in flight only stores false; on completion false
                                    // differs from true, so false is sent next. Toggling back ON
                                    // before completion sends nothing more.
                                    currentPage.pendingRequest = null;
                                    if (card.settings.showInMainView != sentValue) {
                                        onMainViewSwitchChanged(currentPage, card.settings.showInMainView ? Switch.State.ON : Switch.State.OFF);
                                    }
                                }
                            });
        }
    }
}
