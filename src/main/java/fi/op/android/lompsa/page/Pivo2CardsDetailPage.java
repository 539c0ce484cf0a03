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

import core.RepositoryProvider;
import core.FeatureConfig;
import core.Navigator;
import o.BinaryImageSwitchListener;
import core.RemoveCardAction;
import core.CardNameBody;
import core.ChangeCardNameResponse;
import core.PageLayout;
import core.ServiceError;
import core.ServiceRequest;
import core.ProgressDialogs;
import core.ServiceCallbacks;
import core.ChangeCardNameRequest;
import core.CardNumberFormatter;
import core.Card;
import core.CardsChangedEvent;
import core.AppEvents;
import core.WalletItem;
import core.WalletItemResponse;
import o.QrServiceMarker;
import core.ServiceClient;
import core.RemoveCardRequest;
import core.UpdateWalletItemRequest;
import core.CloseDialogAction;
import core.ResourceUtils;
import core.DateFormatter;
import core.DialogRegistry;

@PageLayout(layout = 2131558692)
public class Pivo2CardsDetailPage extends Page {

    @BindView
    protected LompsaEditText mCardName;
    @BindView
    protected LompsaTextView mNFCCardInfo;
    @BindView
    protected LompsaTextView mHeaderTitle;
    @BindView
    protected LompsaImageView cardLogo;
    @BindView
    protected LompsaTextView cardNameInCardVisualisation;
    @BindView
    protected LompsaTextView cardName;
    @BindView
    protected LompsaTextView cardNumber;
    @BindView
    protected LompsaTextView cardExpirationDate;
    @BindView
    protected LompsaImageView cardExpirationIcon;
    @BindView
    protected LompsaTextView cardExpirationDateInCardVisualisation;
    @BindView
    protected LompsaTextView cardExpirationInfo;
    @BindView
    protected LompsaDefaultButton removeCardButton;
    @BindView
    protected ConstraintLayout removeCardButtonBg;
    @BindView
    protected LompsaSwitchButton showMainviewSwitch;
    @BindView
    protected View mSwitchDisable;

    String cardTitle;
    boolean nameChanged = false;
    QrServiceMarker cardRepository = null;

    private WalletItem cardDetails;
    private String maskedNumber;
    private Long expiryMillis;
    private boolean canRemove;
    private String expirationText;

    /**
     * initData must be a WalletItem; name, number, expiry and removability are read once here and
     * not refreshed later.
     */
    public Pivo2CardsDetailPage(Context context, Object initData) {
        super(context);
        cardDetails = (WalletItem) initData;
        cardTitle = cardDetails.card.name;
        maskedNumber = cardDetails.card.number;
        expiryMillis = cardDetails.card.expiryDate;
        // Only status 0 allows removal; onButtonClicked uses the same status 0 to count active
        // cards.
        canRemove = cardDetails.card.status == 0;

        expirationText = DateFormatter.formatExpiry(expiryMillis);

        // Normalized first, then each "x" becomes "*", then grouped with spaces, e.g. "xxxx"
        // becomes "****" before grouping.
        maskedNumber = CardNumberFormatter.normalize(maskedNumber);
        maskedNumber = maskedNumber.replace("x", "*");
        maskedNumber = CardNumberFormatter.group(maskedNumber, " ");
    }

    @Override
    protected final void onViewBound(View view) {
        super.onViewBound(view);

        setScrollLocked(true);

        updateTitles();

        cardNumber.setText(maskedNumber);

        // An expiry equal to the current time counts as expired and gets the warning styling.
        if (expiryMillis > System.currentTimeMillis()) {
            cardExpirationIcon.setImageDrawable(ResourceUtils.getDrawable(Pivo.getAppContext(), R.drawable.ok_icon));
            cardExpirationDate.setText(expirationText);
            cardExpirationDateInCardVisualisation.setText(expirationText);
        } else {
            cardExpirationIcon.setImageDrawable(ResourceUtils.getDrawable(Pivo.getAppContext(), R.drawable.warning_icon));

            cardExpirationDate.setText(expirationText);
            cardExpirationDate.setTextColor(getResources().getColor(R.color.pivoRed, null));
            cardExpirationDate.setFont(LompsaTextView.Font.FONT_BOLD);

            cardExpirationDateInCardVisualisation.setText(expirationText);
            cardExpirationDateInCardVisualisation.setFont(LompsaTextView.Font.FONT_BOLD);
            cardExpirationDateInCardVisualisation.setTextColor(getResources().getColor(R.color.pivoRed, null));

            cardLogo.setColorFilter(ResourceUtils.getColor(getContext(), 2131100014), PorterDuff.Mode.MULTIPLY);

            cardExpirationInfo.setVisibility(View.VISIBLE);
        }

        // The button and its background are always shown or hidden together.
        removeCardButton.setVisibility(canRemove ? View.VISIBLE : View.GONE);
        removeCardButtonBg.setVisibility(!canRemove ? View.GONE : View.VISIBLE);

        // The switch is hidden unless the feature is enabled and the item's views contain "main";
        // its state and listener are set either way.
        if (!FeatureConfig.getInstance().mainViewEnabled ||
                !cardDetails.views.contains("main")) {
            showMainviewSwitch.setVisibility(View.GONE);
        }
        Switch.State switchStatus = cardDetails.settings.showInMainView ? Switch.State.ON : Switch.State.OFF;
        showMainviewSwitch.getSwitch().setState(switchStatus);
        showMainviewSwitch.getSwitch().setListener(new BinaryImageSwitchListener(this));
        // The text is set before the watcher is added, so showing the initial title does not set
        // nameChanged.
        mCardName.setText(cardTitle);
        mCardName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // cardTitle follows every edit and nameChanged is never reset, so changing the
                // name and then typing the original back still counts as changed.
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
        // The repository is obtained during binding; the save, remove and switch callbacks all
        // read it from this field.
        cardRepository = RepositoryProvider.get(QrServiceMarker.class);

    }

    @Override
    protected final PageTitle getTitle(Context context) {
        return null;
    }

    @Override
    protected final Direction getTransitionDirection() {
        return Direction.RIGHT_TO_LEFT;
    }

    @OnClick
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
        // Back is always consumed; the page is left through onSaveRequested, either at once or
        // when the save request succeeds or fails without details.
        return true;
    }

    /**
     * Keeps the header, the name label and the card visualisation showing the same cardTitle.
     */
    private void updateTitles() {
        mHeaderTitle.setText(cardTitle);
        cardName.setText(cardTitle);
        cardNameInCardVisualisation.setText(cardTitle);
    }

    private void onSaveRequested() {
        String userCardTitle = mCardName.getText().toString();
        // Saves only when the name was edited and the field is not empty; an emptied field leaves
        // the page without saving. The progress dialog shown here is dismissed in the request's
        // onFinished.
        if (nameChanged && !(userCardTitle == null || userCardTitle.length() == 0)) {
            ProgressDialogs.show(getContext(), "");
            saveCardName(userCardTitle);
        } else {
            Navigator.goBack();
        }
    }

    private void saveCardName(String userCardName) {
        CardNameBody changeNameRequest = new CardNameBody();
        changeNameRequest.expiryDate = cardDetails.card.expiryDate;
        changeNameRequest.name = userCardName;

        ServiceClient.execute(new ChangeCardNameRequest(cardDetails.card.number,
                        changeNameRequest),
                new ServiceCallbacks.Callback() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ChangeCardNameResponse changeName = (ChangeCardNameResponse) baseResponse;
                        // The response updates both name and card in the repository, then the menu
                        // list is refreshed and CardsChangedEvent posted before going back.
                        cardRepository.updateName(changeName);
                        cardRepository.updateCard(changeName);

                        MenuPage menuPage = Navigator.findPage(MenuPage.class);
                        if (menuPage.cardsAdapter != null) {
                            menuPage.cardsAdapter.refresh();
                        }

                        AppEvents.post(new CardsChangedEvent());


                        Navigator.goBack();
                    }

                    @Override
                    public void onError(ServiceError serviceError) {
                        // Without details the page just closes; with details a dialog shows, the
                        // page stays open and the name is not saved.
                        if (serviceError.details != null) {
                            PDialog.Builder dialog = PDialog.builder(getContext());
                            if (!(serviceError.details.title == null || serviceError.details.title.length() == 0)) {
                                dialog.title = serviceError.details.title;
                            }
                            if (!(serviceError.details.message == null || serviceError.details.message.length() == 0)) {
                                dialog.message = serviceError.details.message;
                            }

                            String btnText = getContext().getResources().getString(R.string.OK);
                            CloseDialogAction res = CloseDialogAction.INSTANCE;
                            dialog.positiveButtonText = btnText;
                            dialog.positiveButtonAction = res;
                            dialog.show();
                        } else {
                            Navigator.goBack();
                        }
                    }

                    @Override
                    public void onFinished() {
                        // Dismiss and unregister share one try block, so any exception from either
                        // is ignored and onFinished still completes.
                        if (ProgressDialogs.current != null) {
                            try {
                                ProgressDialogs.current.dismiss();
                                DialogRegistry.unregister(ProgressDialogs.current);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                });
    }

    @OnClick
    protected void onButtonClicked() {
        String cardNumberTemp = cardDetails.card.number;

        if (cardNumberTemp == null || cardNumberTemp.length() == 0) {
        } else {

            List<Card> savedCards = cardRepository.getCards();
            List<Card> activeCards = new ArrayList<>();
            for (Card card : savedCards) {
                if (card.status == 0) {
                    activeCards.add(card);
                }
            }

            // Both sizes being 1 means the stored list holds exactly one card and that card is
            // active.
            boolean onlyNotActiveCard = (activeCards.size() == 1 && savedCards.size() == 1);

            // Removing the only remaining active card asks for confirmation first
            if (onlyNotActiveCard) {
                PDialog.Builder dialog = PDialog.builder(Pivo.getActivityContext());
                if (!(getContext().getResources().getString(R.string.pivo_menu_card_info_dialog_header) == null || getContext().getResources().getString(R.string.pivo_menu_card_info_dialog_header).length() == 0)) {
                    dialog.title = getContext().getResources().getString(R.string.pivo_menu_card_info_dialog_header);
                }
                if (!(getContext().getResources().getString(R.string.pivo_menu_card_info_dialog_content) == null || getContext().getResources().getString(R.string.pivo_menu_card_info_dialog_content).length() == 0)) {
                    dialog.message = getContext().getResources().getString(R.string.pivo_menu_card_info_dialog_content);
                }
                dialog.positiveButtonColor = ResourceUtils.getColor(getContext(), R.color.pivo_orange);
                String btnText = getContext().getResources().getString(R.string.pivo_menu_card_info_dialog_button_positive);
                // Removal runs only from the positive button; the negative button has no action
                // and just closes the dialog.
                RemoveCardAction btnRes = new RemoveCardAction(this, cardNumberTemp);
                dialog.positiveButtonText = btnText;
                dialog.positiveButtonAction = btnRes;
                dialog.negativeButtonText = getContext().getResources().getString(R.string.pivo_switch);
                dialog.negativeButtonAction = null;
                dialog.show();
            } else {
                // Any other case removes the card with no confirmation and pops two pages on
                // success instead of returning to MenuPage.
                saveCard(cardNumberTemp, false);
            }
        }
    }

    private void saveCard(String cardNumberTemp, boolean goBackToMenu) {
        // Loading disables the switch and name field; only onError enables them again, since
        // success navigates away.
        setLoading(true, false);
        // The expiry is sent as its decimal millisecond string, e.g. 1700000000000 becomes
        // "1700000000000".
        ServiceClient.execute(new RemoveCardRequest(cardNumberTemp, String.valueOf(expiryMillis)),
                new ServiceCallbacks.ResultCallback() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // The cached card list is cleared after a removal rather than edited in
                        // place.
                        cardRepository.setCards(null);

                        if (goBackToMenu) {
                            Navigator.backTo(MenuPage.class);
                        } else {
                            // Pops this page and the page below it.
                            Navigator.popPages(2);
                        }
                    }

                    @Override
                    public void onError(ServiceError serviceError) {
                        setLoading(false, true);
                    }

                    @Override
                    public void onFinished() {}
                });
    }

    private void setLoading(boolean loading, boolean switchStatus) {
        // The button animation changes only while the button is enabled; a disabled button is left
        // as it is.
        if (removeCardButton != null && removeCardButton.isEnabled()) {
            if (loading) {
                removeCardButton.startLoading();
            } else {
                // Loading ends by clearing loadingAnimation and restoring buttonText, then
                // redrawing.
                removeCardButton.loadingAnimation = null;
                removeCardButton.setText(removeCardButton.buttonText);
                removeCardButton.invalidate();
            }
        }
        showMainviewSwitch.setEnabled(switchStatus);
        mCardName.setEnabled(switchStatus);
        mCardName.setFocusable(switchStatus);
    }

    /**
     * Removes with goBackToMenu true, so success returns to MenuPage.
     */
    public static void saveCardFrom(Pivo2CardsDetailPage cardsPage, String number) {
        cardsPage.saveCard(number, true);
    }

    /**
     * showInMainView is updated on the page's item before the request is built, so the request
     * carries the new value.
     */
    public static void onMainViewSwitchChanged(Pivo2CardsDetailPage currentPage, Switch.State status) {
        if (status == Switch.State.ON) {
            currentPage.cardDetails.settings.showInMainView = true;
        } else {
            currentPage.cardDetails.settings.showInMainView = false;
        }
        WalletItem card = currentPage.cardDetails;
        // A new update starts only when no request is pending or the last one has FINISHED. A
        // toggle made while a request is in flight still changes showInMainView locally but sends
        // nothing until a later toggle.
        if (currentPage.pendingRequest == null ||
                currentPage.pendingRequest.status ==
                        ServiceRequest.Status.FINISHED) {
            currentPage.pendingRequest = ServiceClient
                    .execute(new UpdateWalletItemRequest(card.settings.id, card),
                            new ServiceCallbacks.Callback() {

                                @Override
                                public void onSuccess(BaseResponse BaseResponse) {
                                    WalletItemResponse getCardsResponse = (WalletItemResponse) BaseResponse;
                                    // When the response has no item, the local card is marked type
                                    // "card" and used as the item, so saveSettings below still
                                    // gets settings from it.
                                    if (getCardsResponse.item == null) {
                                        card.type = "card";
                                        getCardsResponse.item = card;
                                    }

                                    currentPage.cardRepository.saveItem((WalletItemResponse) BaseResponse);

                                    currentPage.cardRepository.saveSettings(getCardsResponse.item.settings);

                                    MenuPage menuPage = Navigator.findPage(MenuPage.class);
                                    if (menuPage.cardsAdapter != null) {
                                        menuPage.cardsAdapter.refresh();
                                    }
                                }

                                @Override
                                public void onError(ServiceError serviceError) {
                                    if (serviceError.details != null) {
                                        PDialog.Builder dialog = PDialog.builder(Pivo.getActivityContext());
                                        if (!(serviceError.details.title == null || serviceError.details.title.length() == 0)) {
                                            dialog.title = serviceError.details.title;
                                        }
                                        if (!(serviceError.details.message == null || serviceError.details.message.length() == 0)) {
                                            dialog.message = serviceError.details.message;
                                        }
                                        dialog.show();
                                    } else {
                                        serviceError.handle(Navigator.currentPage());
                                    }
                                }

                                @Override
                                public void onFinished() {
                                }
                            });
        }
    }
}
