/*
 * Drives the amount step of the payment main menu: a custom number keyboard edits a currency
 * field, and the parsed amount decides whether the continue key and the swipe-to-pay control are
 * enabled. The constructor reads the amount limits from remote config, and onViewCreated wires the
 * field, keyboard, message editor and image picker. setup then branches on the flow type: it
 * either sends a lookup whose callback later runs onPaymentLookupLoaded or
 * onPaymentRequestLookupLoaded, or, for SHARE, lays out the split recipients directly. Those
 * handlers fill in the payment-source text and selector, and onActive copies the amount, image,
 * message and balance into the shared PaymentMainMenuUXFlow. Most follow-up work is posted through
 * Handler delays to small nested runnables and listeners, each of which forwards to one static
 * helper.
 */
package fi.op.android.lompsa.pagecontent;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroupOverlay;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.FullscreenImagePage;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.page.PaymentFlowPage;
import fi.op.android.lompsa.widget.LompsaContactInfoContainer;
import fi.op.android.lompsa.widget.LompsaCurrencyEditText;
import fi.op.android.lompsa.widget.LompsaCurrencyEditTextContainer;
import fi.op.android.lompsa.widget.LompsaEditText;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaSplitContactWithAmountListContainer;
import fi.op.android.lompsa.widget.LompsaSwipeButton;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaVKB;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import o.AccountBalance;
import o.CurrencyFormatter;
import common.PhoneUtils;
import common.PaymentFlowAmountRunnable;
import app.AmountRefreshRunnable;
import o.OptionsSheet;
import o.OptionList;
import common.BalanceSnapshot;
import common.ContactFields;
import common.Contact;
import common.AvatarColors;
import o.ContactInfo;
import common.DisplayUtils;
import common.EnterButtonIcon;
import common.FeatureFlags;
import o.ImagePicker;
import o.ImageRequest;
import o.ImageLoader;
import o.ImageUtils;
import o.NotificationContent;
import o.Layout;
import common.PageNavigator;
import o.PaymentMainMenuUXFlow;
import o.MessageEditorActionListener;
import common.PaymentLookupRequest;
import common.PaymentMethod;
import common.PaymentRequestLookupRequest;
import common.PaymentRequestResultHandler;
import common.PaymentRequestSnapshot;
import common.PaymentResultHandler;
import o.PaymentMethodsModel;
import common.RemoteConfig;
import core.ApiClient;
import common.CornerTransformation;
import common.ServiceLocator;
import util.StringUtils;
import common.ViewAnimations;
import common.ViewAnimations.Mode;
import common.ViewAnimations.Position;

@Layout(R.layout.page_content_payment_main_menu_by_amount)
public class PaymentMainMenuFlowAmount extends PageContent implements LompsaVKB.KeyListener,
        LompsaSwipeButton.SwipeListener {
    private static String TAG = "PaymentMainMenuFlowAmount";
    /**
     * Static, so a remote-config value read by any instance replaces it for every instance and for
     * isValidAmount; 9999.99 holds only until such a read.
     */
    private static double maxAmount = 9999.99;
    /**
     * Used instead of maxAmount when setMaxAmount is called with hasSplit true; isValidAmount
     * checks against the larger of the two.
     */
    private static double splitMaxAmount = 9999.99;
    private LompsaCurrencyEditText amountEditText;
    private ImagePicker imageChooser;
    /**
     * Set only by setBillSplitRecipient; while it is null, updateBillSplitAmounts returns at once.
     */
    private List<Contact> billSplitRecipients;
    /**
     * refreshView clears this when it locks the amount; onDigit then ignores keys, and
     * focusAmountOrHideKeyboard hides the keyboard instead of focusing the field.
     */
    private boolean amountEditable = true;
    /**
     * Lets hideKeyboard and toggleKeyboard start an animation only when the visibility actually
     * changes.
     */
    private boolean keyboardVisible = true;
    /**
     * Created in setBalanceOptions; selectSourceAndDisable, onBalanceChosen and
     * PaymentMenuAmountHandler all dereference it.
     */
    private OptionsSheet sourceSelector;

    @BindView(R.id.payment_flow_number_keyboard) protected ConstraintLayout mKeyboardContainer;
    @BindView(R.id.payment_flow_payment_method) protected ConstraintLayout mPaymentMethodContainer;
    @BindView(R.id.payment_info) protected ConstraintLayout mPaymentInfoContainer;
    @BindView(R.id.remove_amount) protected LompsaImageView mAmountDeleteButton;
    @BindView(R.id.vkb_number_keyboard) protected LompsaVKB mLompsaVKB;
    @BindView(R.id.payment_bill_split_list_selections) protected LompsaSplitContactWithAmountListContainer mSplitContacts;
    @BindView(R.id.contact_clickable) protected LompsaContactInfoContainer mReceiverContact;
    @BindView(R.id.siirto_logo) protected LompsaImageView mSiirtoLogo;
    @BindView(R.id.payment_flow_image) protected LompsaImageView mImage;
    @BindView(R.id.payment_bill_split_list_touch) protected View mSplitContactTouchZone;
    @BindView(R.id.payment_flow_amount_payment_method) protected ConstraintLayout mPaymentMethod;
    @BindView(R.id.info_image) protected ConstraintLayout mInfoImage;
    @BindView(R.id.payment_option_swipe) protected LompsaTextView mPaymentOptionSwipe;
    @BindView(R.id.lompsa_swipe_button) protected LompsaSwipeButton mLompsaSwipeButton;
    @BindView(R.id.payment_option_additional_info) protected LompsaTextView mPaymentOptionAdditionalInfo;
    @BindView(R.id.payment_flow_message) protected LompsaTextView mMessageView;
    @BindView(R.id.payment_flow_message_editor) protected LompsaEditText mMessageEditView;
    @BindView(R.id.payment_amount_container) protected LompsaCurrencyEditTextContainer lompsaCurrencyEditTextContainer;
    @BindView(R.id.payment_option_swipe_down_arrow) protected LompsaImageView mPaymentOptionSwipeDownArrow;

    /**
     * Set by both lookup callbacks and by the SHARE branch of setup; updateOverlay(true) does
     * nothing while this is false.
     */
    boolean splitPaymentMode = false;
    PaymentMainMenuUXFlow paymentData;

    private ImageLoader imageRequestManager;
    private Page page;
    /**
     * Default source, set by onPaymentLookupLoaded only when there is exactly one source and
     * nothing to choose; set to null in every other case.
     */
    AccountBalance selectedBalance;
    /**
     * The source picked in the selector, or the first option once setBalanceOptions has run;
     * onActive reports it ahead of selectedBalance.
     */
    private AccountBalance chosenBalance;

    /**
     * The flow listener taken from paymentData; it is told about contact clicks and is given the
     * balance in onActive.
     */
    private PaymentMainMenuUXFlow.FlowListener selectionCallback;

    /**
     * Gives PaymentMenuAmountHandler access to the private selector.
     */
    static OptionsSheet getSourceSelector(PaymentMainMenuFlowAmount amount) {
        return amount.sourceSelector;
    }

    static String getLogTag() {
        return TAG;
    }

    /**
     * Always returns true; callers use it only to set the flag.
     */
    static boolean enableSplitPaymentMode(PaymentMainMenuFlowAmount amount) {
        amount.splitPaymentMode = true;
        return true;
    }

    /**
     * The page is kept both for the superclass and for the image chooser, keyboard and focus calls
     * made later.
     */
    public PaymentMainMenuFlowAmount(PaymentMainMenuUXFlow paymentData, Page page) {
        super(page);
        this.paymentData = paymentData;
        this.page = page;
        this.imageRequestManager = ImageLoader.getInstance();

        // Remote config holds the limit in cents, so 500000 becomes 5000.0; a missing value or 0
        // keeps the current static limit.
        Number num = RemoteConfig.getNumber(RemoteConfig.KEY_MAX_AMOUNT);
        if (num != null && num.longValue() != 0) {
            maxAmount = num.longValue() / 100.0;
        }

        // The split limit follows the same cents rule and the same fallback as the normal limit.
        Number splitNum = RemoteConfig.getNumber(RemoteConfig.KEY_SPLIT_MAX_AMOUNT);
        if (splitNum != null && splitNum.longValue() != 0) {
            splitMaxAmount = splitNum.longValue() / 100.0;
        }

        this.selectionCallback = paymentData.flowListener;
    }

    @Override
    public final void onViewCreated(View view) {
        super.onViewCreated(view);

        // LompsaCurrencyEditText
        lompsaCurrencyEditTextContainer.setPaymentType(paymentData.flowType);
        // All later amount reads and edits go through this field, so it has to be fetched before
        // any listener is attached.
        amountEditText = lompsaCurrencyEditTextContainer.editText;

        // Custom Number Keyboard
        mLompsaVKB.setKeyEventListener(this);
        // The keyboard's enter key is drawn as a comma; onDigit treats a "," key as the decimal
        // separator.
        mLompsaVKB.setEnterButtonIcon(new EnterButtonIcon(getResources(), ",", getResources().getColor(R.color.lp_black90, null)));

        // Selection is turned off so the only edits reach the field through the custom keyboard.
        amountEditText.setTextIsSelectable(false);

        // Every callback refuses; because onCreateActionMode returns false, no copy or paste menu
        // ever opens on the amount.
        amountEditText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });

        // Each selection change runs restoreSelection, which pulls a cursor at or past the end
        // back to the end.
        amountEditText.setSelectionChangedListener(new AmountSelectionListener(this));
        // The system keyboard stays hidden on focus; the focus listener shows the number keyboard
        // instead.
        amountEditText.setShowSoftInputOnFocus(false);

        LompsaCurrencyEditText editText = amountEditText;
        LompsaCurrencyEditText.Listener changeListener = new AmountTextWatcher(this);
        // The watcher is added before the manual report below, so it sees the current value once,
        // recomputing split shares and button state.
        editText.listeners.add(changeListener);
        // report the current value to the new listener right away
        changeListener.onEvent(LompsaCurrencyEditText.Listener.Event.VALUE_CHANGED, editText);
        // Sets the continue key and the overlay from the current, possibly empty, amount before
        // any restored text is applied.
        updateState();

        // Only a non-empty amountText is written into the field; null or empty leaves the field as
        // it is.
        if (!(paymentData.amountText == null || paymentData.amountText.length() == 0)) {
            amountEditText.setText(paymentData.amountText);
        }

        // Gaining focus shows the number keyboard and losing it hides it, both through
        // toggleKeyboard.
        amountEditText.setOnFocusChangeListener(new AmountFocusChangeListener(this));

        mMessageEditView.setOnEditorActionListener(new MessageEditorActionListener(this));

        // Leaving the message editor swaps it back to the read-only message view.
        mMessageEditView.setOnFocusChangeListener(new MessageFocusChangeListener(this));

        // Starts with the info placeholder shown and the picked image hidden; handleImageEvent and
        // refreshView swap the two later.
        if (mImage.getVisibility() == View.VISIBLE) {
            ViewAnimations.animateVisibility(mImage, Position.IN_PLACE, Position.IN_PLACE, Mode.HIDE_FADING);
        }
        if (mInfoImage.getVisibility() != View.VISIBLE) {
            ViewAnimations.animateVisibility(mInfoImage, Position.IN_PLACE, Position.IN_PLACE, Mode.SHOW_FADING);
        }

        // Image chooser
        imageChooser = new ImagePicker(getContext(), Pivo.getMainActivity(),
                new ImageChooserListener(this));
        page.setImageChooser(imageChooser);
        (new Handler()).postDelayed(new RegistryInitRunnable(this), 1);
        mLompsaSwipeButton.setButtonBackgroundColor(Pivo.getAppContext().getColor(R.color.lp_green1));
        mLompsaSwipeButton.setInnerButtonColor(Pivo.getAppContext().getColor(R.color.lp_green10));
        mLompsaSwipeButton.setInnerButtonDrawable(R.drawable.swipe_button_teal_spinner);
    }

    /**
     * Only IME_ACTION_DONE is consumed: it closes the message editor and returns true so the
     * editor does not act on it again. Every other action returns false.
     */
    private boolean onEditorAction(int actionId) {
        // done action
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideMessageEditor();
            return true;
        }
        return false;
    }

    /**
     * Swaps the editor back to the read-only view and copies its text across, or the
     * payment_description text when the editor is empty, then asks the input method manager to
     * close the soft keyboard.
     */
    private void hideMessageEditor() {
        if (mMessageEditView.getVisibility() == View.VISIBLE) {
            ViewAnimations.animateVisibility(mMessageEditView, Position.IN_PLACE, Position.IN_PLACE, Mode.HIDE_FADING);
        }
        if (mMessageView.getVisibility() != View.VISIBLE) {
            ViewAnimations.animateVisibility(mMessageView, Position.IN_PLACE, Position.IN_PLACE, Mode.SHOW_FADING);
        }

        if (mMessageEditView.getEditableText().toString().length() == 0) {
            mMessageView.setText(getResources().getText(R.string.payment_description));
        } else {
            mMessageView.setText(mMessageEditView.getEditableText().toString());
        }
        // An exception while closing the soft keyboard is swallowed, so the view swap above still
        // stands.
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        } catch (Exception e) {
            //pokemon catch
        }
    }

    /**
     * Picks the split limit or the normal limit as the field's maximum; both are the static values
     * set from remote config.
     */
    public void setMaxAmount(boolean hasSplit) {
        this.amountEditText.setMaxValue(hasSplit ? splitMaxAmount : maxAmount);
    }

    /**
     * Splits the amount into whole cents per recipient. Every share gets the quotient, and the
     * remainder goes one cent each to recipients from index 1 onward, so index 0 never gets an
     * extra cent. Example: 1000 cents over 3 gives 333 with 1 left, so the shares are 333, 334,
     * 333. The remainder is always below the count, so indices 1 onward always absorb all of it.
     * Any exception, including division by an empty list, is swallowed.
     */
    private void updateBillSplitAmounts(double maxValue) {
        try {
            if (this.billSplitRecipients == null) {
                return;
            }

            int cents = PhoneUtils.toCents(String.valueOf(maxValue));

            // equal share and remaining cents
            int[] amounts;
            // Empty text leaves every share unchanged, but the list is still redrawn below.
            if (amountEditText.getText().toString().length() == 0) {
                amounts = new int[0];
            } else {
                int size = billSplitRecipients.size();
                amounts = new int[]{cents / size, cents % size};
            }

            // allocate extra cents
            if (amounts.length > 1) {
                int extra = amounts[1];

                for (int i = 0; i < billSplitRecipients.size(); i++) {
                    int value = amounts[0];
                    // Skipping i == 0 moves each leftover cent to the next recipients in list
                    // order.
                    if (extra > 0 && i != 0) {
                        value++;
                        extra--;
                    }
                    billSplitRecipients.get(i).shareAmount = value;
                }

            }

            mSplitContacts.adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Every flow but GROUP tells the flow listener it is dismissed and moves the pager to its last
     * page with animation; GROUP ignores the tap.
     */
    @OnClick
    protected void onContactClicked() {
        if (this.paymentData.flowType != PaymentMainMenuUXFlow.FlowType.GROUP) {
            if (this.selectionCallback != null) {
                this.selectionCallback.onDismiss();
            }
            this.paymentData.viewPager.setCurrentItem(this.paymentData.viewPager.getAdapter().getCount() - 1, true);
        }
    }

    /**
     * Works only while the field is enabled, which refreshView turns off when it locks the amount;
     * refocusing brings the number keyboard back through the focus listener.
     */
    @OnClick
    protected void onPaymentAmountDeleteClicked() {
        if(amountEditText.isEnabled()) {
            amountEditText.setText("");
            amountEditText.requestFocus();
        }
    }

    /**
     * Inserts the key at the cursor unless the amount is locked. If inserting throws, for example
     * with a selection start of -1 when there is no cursor, the key is appended at the end
     * instead. updateState runs on every path except the locked one.
     */
    @Override
    public final void onDigit(String str) {
        try {
            if (!amountEditable) {
                return;
            }

            // A comma typed into an empty field becomes "0,", so the text never starts with the
            // separator.
            if (str.equals(",") && (amountEditText.getText() == null || amountEditText.getText().length() == 0)) {
                str = "0,";
            }

            if (amountEditText.getText() == null) {
                amountEditText.append(str);
            } else {
                amountEditText.getText().insert(amountEditText.getSelectionStart(), str);
            }
        } catch (Exception e) {
            // append at the end instead
            amountEditText.append(str);
        }
        updateState();
    }

    /**
     * Removes the character before the cursor, which need not be the last one in the text, and
     * puts the cursor where that character was. Empty text or a cursor at 0 changes nothing, and a
     * negative selection start counts as 0.
     */
    private static void deleteLastCharacter(EditText editText) {
        if (editText.getText() == null || editText.getText().length() == 0) {
            return;
        }

        String currentText = editText.getText().toString();

        int cursor = Math.max(editText.getSelectionStart(), 0);
        if (cursor > 0) {
            StringBuilder sb = new StringBuilder(currentText);
            sb.deleteCharAt(cursor - 1);

            editText.setText(sb.toString());
            editText.setSelection(cursor - 1);

            // The edit is reverted when the result is above the configured limit. Example: deleting
            // the comma in "123,45" gives "12345", which is above 9999,99, so the old text comes back.
            if (!isValidAmount(sb.toString())) {
                // revert editing
                editText.setText(currentText);
                editText.setSelection(cursor);
            }
        }
    }

    /**
     * Backspace from the number keyboard: it deletes before the cursor, then normalizes the text
     * in a fixed order, and each later check reads the text left by the earlier ones. updateState
     * runs last, so the buttons match the final text.
     */
    @Override
    public final void onBack() {
        deleteLastCharacter(amountEditText);

        /*
            removes overlapping zero characters from the
            string example input_1 00 →_output_1 0
        */
        if (amountEditText.getText().toString().startsWith("00")) { //removes overlapping zero at the beginning
            deleteLastCharacter(amountEditText);
        }
        // disallows zero as the only value
        if (amountEditText.getText().toString().equals("0")) {
            amountEditText.setText("");
        }
        /*
            prepends a zero when the value starts with a comma,
            example input_1 ,65 →_output_1 0,65
        */
        if (amountEditText.getText().toString().startsWith(",")) {
            amountEditText.setText("0" + amountEditText.getText().toString());
            // setText resets the cursor, so it is moved back to the end of the text.
            amountEditText.setSelection(amountEditText.getText().toString().length());
        }

        // disallows overlapping zero characters example input: 00987,60 → output: 987,60
        if (amountEditText.getText().toString().startsWith("0")) {
            // Leading zeros are removed only when something other than a separator or the end
            // follows them: "00,60" loses one zero and becomes "0,60", "0,60" keeps its zero, and
            // a lone "0" stays.
            amountEditText.setText(amountEditText.getText().toString().replaceFirst("^0+(?!(,.*)|(\\..*)|$)", ""));
            amountEditText.setSelection(amountEditText.getText().toString().length());
        }

        // disallows zeros as a value, example input 0,00 → empty string
        if (amountEditText.getText().toString().equals("0,00")) {
            amountEditText.setText("");
        }

        updateState();
    }

    /**
     * An amount above zero enables the continue key and asks updateOverlay to lift the dimming;
     * zero or unparseable text disables the key and dims the payment method.
     */
    final void updateState() {
        mLompsaVKB.setContinueButtonEnabled(amountEditText.parseValue(
                amountEditText.getText().toString()) > 0
        );

         updateOverlay(amountEditText.parseValue(amountEditText.getText().toString()) > 0);
    }

    /**
     * With true, the overlay is cleared and the swipe button and container are enabled, but only
     * in split-payment mode; outside it nothing changes. With false, a half-transparent white
     * layer covers the payment method and both controls are disabled, whatever the mode.
     */
    private void updateOverlay(boolean enableView) {
        ViewGroupOverlay overlay = mPaymentMethod.getOverlay();
        if (enableView){
            if(splitPaymentMode)
            {
                overlay.clear();
                mLompsaSwipeButton.setEnabled(enableView);
                mPaymentMethodContainer.setEnabled(enableView);
            }
        } else {
            Drawable d = new ColorDrawable(Color.WHITE);
            // The bounds come from the current size, so a view that has not yet been laid out gets
            // a 0 by 0 layer.
            d.setBounds(0, 0, mPaymentMethod.getWidth(), mPaymentMethod.getHeight());
            // 127 out of 255 is about half opacity.
            d.setAlpha(127);
            // Clearing first stops repeated calls from stacking several layers.
            overlay.clear();
            overlay.add(d);
            mLompsaSwipeButton.setEnabled(enableView);
            mPaymentMethodContainer.setEnabled(enableView);
        }
    }

    /**
     * The comma is read as the decimal point and the value is truncated to whole cents. The result
     * is valid from 0 cents up to the larger configured limit. Unparseable text such as "" counts as 0
     * and passes.
     */
    private static boolean isValidAmount(String s) {
        int euroAmount;
        try {
            // The cast truncates: "12,345" parses to 1234.5 and becomes 1234 cents, while "-1"
            // gives -100 and fails the lower bound.
            euroAmount = (int) (Double.parseDouble(s.replace(",", ".")) * 100);
        } catch (NumberFormatException ex) {
            euroAmount = 0;
        }
        // With both limits at 9999.99 the ceiling is Math.round(999998.99…) = 999999 cents.
        return euroAmount >= 0 && euroAmount <= Math.round(Math.max(maxAmount, splitMaxAmount) * 100);
    }

    /**
     * Stores the amount in paymentData as the text of its cent value with two decimals, so 12.5
     * becomes "1250.00", which setAmount and refreshView later divide by 100 again; a zero amount
     * leaves amountText unchanged.
     */
    @Override
    public final void onContinue() {
        if (amountEditText.parseValue(amountEditText.getText().toString()) > 0) {
            paymentData.amountText = String.format(Locale.ENGLISH, "%.2f", (amountEditText
                    .parseValue(amountEditText.getText().toString())) * 100);
        }
        // Clearing focus hides the number keyboard through the focus listener before the message
        // editor opens.
        amountEditText.clearFocus();
        if (paymentData.isMessageEnabled()) {
            onMessageClicked();
        }
    }

    /**
     * Slides the container down by its own height while fading it out; the view stays VISIBLE, so
     * toggleKeyboard can animate it back.
     */
    private void hideKeyboard() {
        if (keyboardVisible) {
            mKeyboardContainer.animate()
                    .translationY(mKeyboardContainer.getHeight())
                    .alpha(0)
                    .setListener(null);
            keyboardVisible = false;
        }
    }

    /**
     * Makes the container visible, sets the window to a hidden soft input with resize 10 ms later
     * (adjustPan is false), and moves focus to the receiver contact.
     */
    public final void showKeyboard() {
        mKeyboardContainer.setVisibility(View.VISIBLE);
        new Handler(Looper.getMainLooper()).postDelayed(new KeyboardShowRunnable(false), 10);
        mReceiverContact.requestFocus();
    }

    /**
     * Does nothing until the payment methods model reports READY. The "pivo_p2p" option list must not be
     * empty. With p2p enabled, findOption may return null, and then the swipe text is left
     * unchanged.
     */
    final void updateP2pOption() {
        PaymentMethodsModel paymentMethodsModel = ServiceLocator.get(PaymentMethodsModel.class);

        if (paymentMethodsModel.getState() == o.BaseModel.State.READY) {

            List<PaymentMethod> p2p = paymentMethodsModel.getEntries("pivo_p2p");
            // The first entry is the default and is used as is while the flag is off.
            PaymentMethod defaultOption = p2p.get(0);
            PaymentMethod selectedOption = defaultOption;
            if (FeatureFlags.current().p2pEnabled) {
                // With the flag on, the option is looked up again by the first entry's account
                // number.
                selectedOption = paymentMethodsModel.findPaymentMethod(
                        p2p.get(0).details.accountNumber
                );
            }
            if (selectedOption != null) {
                String type = selectedOption.details.accountNumber;
                String label = selectedOption.details.name;
                Number amount = selectedOption.details.balance;

                // force a label if it's missing
                if (label == null || label.length() == 0) {
                    // use the identifier as label
                    label = StringUtils.separateGroups(type, " ");
                }

                else {
                    // check if given amount needs to be appended
                    if (amount != null) {
                        // The balance is in cents, so 12345 is formatted as 123.45; a label built
                        // from the account number never gets the balance appended.
                        double value = amount.doubleValue() / 100.0;
                        label += " ("+ CurrencyFormatter.format(value) +")";
                    }
                }

                mPaymentOptionSwipe.setText(getContext().getString(R.string.payment_main_menu_pay_swipe) + " " + label);
            }
        }
    }

    /**
     * SwipeListener callback for the swipe button. It copies the page state into paymentData
     * before the flow continues: the amount as cent text as in onContinue, the picked image, the
     * trimmed message, and the balance to pay from.
     */
    @Override
    public final void onActive() {
        // The button is disabled first; resetSwipeButton and updateState are what enable it again.
        mLompsaSwipeButton.setEnabled(false);
        if (amountEditText.parseValue(amountEditText.getText().toString()) > 0) {
            paymentData.amountText = String.format(Locale.ENGLISH, "%.2f", (amountEditText
                    .parseValue(amountEditText.getText().toString())) * 100);
        }
        // A picked image takes precedence; otherwise an empty imageUrl becomes null and a
        // non-empty one is kept.
        if (imageChooser.imageUri != null) {
            paymentData.imageUrl = imageChooser.imageUri.toString();
        } else if (paymentData.imageUrl == null || paymentData.imageUrl.length() == 0) {
            paymentData.imageUrl = null;
        }

        // An empty editor leaves any earlier message in paymentData untouched.
        if (!(mMessageEditView.getText() == null || mMessageEditView.getText().length() == 0)) {
            paymentData.message = mMessageEditView.getText().toString().trim();
        }

        if (selectionCallback != null) {
            // prefer the balance chosen by the user, else the default one (selectedBalance)
            AccountBalance balance = (chosenBalance != null) ? chosenBalance : selectedBalance;
            selectionCallback.onBalanceLoaded(balance);
        }
    }

    @Override
    public final void onSwiped() {
        // Disabled once swiped, until resetSwipeButton or updateState enables it again.
        mLompsaSwipeButton.setEnabled(false);
    }

    /**
     * Fades the payment details and the flow page header out as the swipe advances: progress 0.25
     * sets alpha 0.75, and 1.0 hides them completely. The header changes only when a
     * PaymentFlowPage is on the navigator.
     */
    @Override
    public final void onSwipeProgress(float f) {
        float f2 = 1.0f - f;
        mPaymentInfoContainer.setAlpha(f2);
        mPaymentMethodContainer.setAlpha(f2);
        mSiirtoLogo.setAlpha(f2);
        mPaymentOptionAdditionalInfo.setAlpha(f2);
        PaymentFlowPage paymentFlowPage = PageNavigator.findPage(PaymentFlowPage.class);
        if (paymentFlowPage != null) {
            paymentFlowPage.setHeaderAlpha(1.0f - f);
        }
    }

    /*
     * Balance Selection
     */

    private void setBalanceOptions(final List<AccountBalance> options) {

        // Wraps each source in a NotificationContent for the option list, selects the first
        // source, writes the swipe text for it and builds the selector sheet. The list must not be
        // empty, because options.get(0) runs unconditionally.
        List<Object> items = new ArrayList<>();
        for (AccountBalance option : options) {
            NotificationContent item = new NotificationContent();
            item.account = option;
            items.add(item);
        }

        // create selector
        OptionList selectorAdapter = new OptionList(items);
        // The listener keeps this same list, so onBalanceChosen can use the selected id directly
        // as an index into it.
        selectorAdapter.listener = new BalanceSelectionListener(this, options);

        // the first option is selected by default
        this.chosenBalance = options.get(0);
        String label = "";
        // A known balance in cents is shown as currency; a card (type 1) without a balance shows
        // the last 9 characters of its masked, grouped number; any other source without a balance
        // gets no label, and the text is then just the header and the name.
        if (chosenBalance.balance != null ) {
            label = CurrencyFormatter.format(chosenBalance.balance.doubleValue() / 100);
        } else if (chosenBalance.type == 1) {
            String pan = chosenBalance.sourceId;
            String formattedIban = StringUtils.maskMiddle(pan).replace("x", "*");
            label = StringUtils.separateGroups(formattedIban," ");
            label = label.substring(label.length() - 9);
        }
        // text of the swipe button
        String headerText;
        // Type 1 sources get the card wording and every other type gets the account wording.
        if (chosenBalance.type == 1) {
            headerText = getContext().getString(R.string.account_payment_swipe_card);
        } else {
            headerText = getContext().getString(R.string.account_payment_swipe_account);
        }
        if (label == null || label.length() == 0) {
            mPaymentOptionSwipe.setText(headerText + " " + chosenBalance.name);
        }
        else {
            mPaymentOptionSwipe.setText(headerText + " " + chosenBalance.name + " (" + label + ")");
        }

        // select source
        sourceSelector = new OptionsSheet(selectorAdapter, getContext().getString(R.string.payment_select_source),
                new PaymentMenuAmountHandler(this)
        );

        // no options to select
        if (items.size() == 1) {
            // With a single source the container gets no click listener, so the selector never
            // opens.
            return;
        }

        // only then listen to clicks
        mPaymentMethodContainer.setOnClickListener(new PaymentMethodClickListener(this));
    }

    /*
     * Contact view
     */
    public void setContact(Contact contact, boolean refresh) {
        // Shows the receiver with an avatar color derived from its phone number; the user's own
        // contact and unverified contacts both use lp_green9 instead.
        mReceiverContact.setVisibility(View.VISIBLE);
        // update contact color
        int color = AvatarColors.fromPhoneNumber(contact.getPhone());

        if (contact.isSelf()) {
            color = getResources().getColor(R.color.lp_green9, null);
        } else if (!contact.verified) {
            color = getResources().getColor(R.color.lp_green9, null);
        }

        mReceiverContact.setContact(new ContactInfo(contact.getName(), contact.getPhone(), null, color), false);
        mReceiverContact.setSelectorColor(color);
        // Only a first set, with refresh false, highlights the contact icon 50 ms later; the
        // contact callbacks pass true and skip it.
        if (!refresh) {
            (new Handler(Looper.getMainLooper())).postDelayed(new ContactHighlightRunnable(this), 50L);
        }
    }

    /**
     * Show a cloned contact in an overlay view
     */
    public final void showContactOverlay(Contact contactInfo) {
        // The alias and flags are set on the object returned by clone, and after 300 ms that
        // object goes to onContactSelected, which redraws the receiver and stores it as
        // paymentData.contact. Any exception, such as a failed clone or cast, is swallowed and
        // nothing is scheduled.
        try {
            // clone contact info and customise it for the overlay
            Contact contactClone = (Contact) contactInfo.clone();
            contactClone.setAlias("");
            contactClone.selectedByDefault = true;
            contactClone.selectable = false;

            (new Handler(Looper.getMainLooper())).postDelayed(
                    new ContactCloneRunnable(this, contactClone),
                    300
            );


        } catch (Exception ignored) {
        }
    }

    /**
     * Builds a display contact from the given fields and, after 300 ms, stores and shows it
     * through onContactUpdated. The receiver is made clickable again even when cloning fails,
     * which undoes the setClickable(false) in setup.
     */
    public final void showContactFields(ContactFields id, Contact contactInfo) {

        try {
            // clone contact info and customize it for the overlay
            Contact contactClone = (Contact) contactInfo.clone();
            contactClone.setAlias("");
            contactClone.selectable = false;
            contactClone.hidden = false;

            // set name
            if (id.name != null && id.name.length() != 0) {
                contactClone.setName(id.name);
            }

            // set subtitle as phone number
            if (id.phone != null && id.phone.length() != 0) {
                // The alias is the phone when there is one, else the fallback when nameParts is
                // null, else the first name part followed by the suffix.
                contactClone.setAlias(id.phone);
            }

            // set fallback identifier when there are no name parts
            else if (id.nameParts == null) {
                contactClone.setAlias(id.fallback);
            }

            // set name parts as subtitle
            else {
                // nameParts needs at least one entry here; an empty array throws, and the catch
                // drops the update.
                String name = id.nameParts[0] + " " + id.suffix;
                contactClone.setAlias(name);
            }

            // set self flag to false for clones
            contactClone.selectedByDefault = false;

            // set active status
            contactClone.verified = id.flag;

            (new Handler(Looper.getMainLooper())).postDelayed(
                    new ContactUpdateRunnable(this, contactClone),
                    300
            );

        } catch (Exception ignored) {
        }

        // make the contact clickable again
        mReceiverContact.setClickable(true);
    }

    /**
     * Copies the list, drops the first entry when it has no phone, then recomputes the shares and
     * the button state. The incoming list must not be empty.
     */
    public void setBillSplitRecipient(List<Contact> list) {
        // drop the first contact if it is not valid
        this.billSplitRecipients = new ArrayList<>(list);
        // Only index 0 is checked; later entries without a phone stay in the list.
        if (list.get(0).getPhone() == null || list.get(0).getPhone().length() == 0) {
            this.billSplitRecipients.remove(0);
        }
        updateBillSplitAmounts(amountEditText.parseValue(amountEditText.getText().toString()));
        updateState();
    }

    /*
     * Restore amount
     */
    public void setAmount() {
        // display selected amount in big editText
        if (!(paymentData.amountText == null || paymentData.amountText.length() == 0)) {
            // amountText holds cents, so "1250.00" restores 12.5 in the field; abs drops any sign,
            // and unparseable text is ignored.
            try {
                amountEditText.setValue(Math.abs(Double.parseDouble(paymentData.amountText)/100));
                updateState();
            } catch (Exception ignored) {
            }
        }
    }

    /*
    * Restore message
    */
    public void setMessage() {
        // restore selected message
        if (!(paymentData.message == null || paymentData.message.length() == 0))
            try {
                // Both the read-only view and the editor get the message, and the cursor goes to
                // its end.
                mMessageView.setText(paymentData.message);
                mMessageEditView.setText(paymentData.message);
                mMessageEditView.setSelection(paymentData.message.length());
            } catch (Exception ignored) {
            }
    }

    /**
     * In GROUP flows the image opens full screen with saving enabled, unless a FullscreenImagePage
     * is already on the navigator. Other flows hide the keyboard, move focus to the info image,
     * open the picker options and close the message editor.
     */
    @OnClick
    protected void onPaymentImageClicked() {
        if (paymentData.flowType == PaymentMainMenuUXFlow.FlowType.GROUP) {
            if (PageNavigator.findPage(FullscreenImagePage.class) == null) {
                Bundle bundle = new Bundle();
                bundle.putString("image_url_key", paymentData.imageUrl);
                bundle.putBoolean("image_save_enabled", true);
                bundle.putBoolean("GRAY_BUTTONS", true);
                PageNavigator.push(new FullscreenImagePage(getContext(), bundle));
            }
        } else {
                page.hideKeyboard();
                mInfoImage.requestFocus();
                imageChooser.showOptions();
                hideMessageEditor();
        }
    }

    /**
     * Swaps the read-only message view for the editor; 301 ms later MessageHideRunnable focuses
     * the editor and asks for the soft keyboard.
     */
    @OnClick
    protected void onMessageClicked() {

        if (mMessageView.getVisibility() == View.VISIBLE) {
            ViewAnimations.animateVisibility(mMessageView, Position.IN_PLACE, Position.IN_PLACE, Mode.HIDE_FADING);
        }
        if (mMessageEditView.getVisibility() != View.VISIBLE) {
            ViewAnimations.animateVisibility(mMessageEditView, Position.IN_PLACE, Position.IN_PLACE, Mode.SHOW_FADING);
        }
        (new Handler()).postDelayed(new MessageHideRunnable(this), 301);
    }

    /**
     * Returns the button to its start position and default inner color, then updateState decides
     * whether it is enabled again.
     */
    public final void resetSwipeButton() {
        LompsaSwipeButton swipeButton = this.mLompsaSwipeButton;
        swipeButton.resetPosition();
        swipeButton.setInnerButtonColor(swipeButton.defaultInnerButtonColor);
        updateState();
    }

    /**
     * Starts the screen for the current flow type. PAYMENT_REQUEST sends a request lookup answered
     * by PaymentLookupCallback; SHARE lays out the split recipients directly and needs
     * billSplitRecipients set beforehand; every other type sends a payment lookup answered by
     * PaymentMainMenuFlowCallback. The receiver is made unclickable and mSiirtoLogo hidden in
     * every case, and the lookup handlers may show the logo again.
     */
    public void setup() {
        String paymentId = this.paymentData.paymentId;
        mReceiverContact.setClickable(false);
        mSiirtoLogo.setVisibility(View.GONE);
        switch (this.paymentData.flowType) {
            case PAYMENT_REQUEST: {
                PaymentMainMenuUXFlow data = this.paymentData;
                PaymentLookupCallback callback = new PaymentLookupCallback(this);
                // The request is keyed by the payment id and the contact's phone.
                ApiClient.send(new PaymentRequestLookupRequest(paymentId,
                                data.contact.getPhone()),
                        new PaymentRequestResultHandler(data, paymentId, callback));
                break;
            }
            case SHARE: {
                mReceiverContact.setVisibility(View.GONE);
                mSplitContacts.setVisibility(View.VISIBLE);
                mSplitContactTouchZone.setVisibility(View.VISIBLE);
                mSplitContacts.setElements(billSplitRecipients);
                mSplitContactTouchZone.setOnClickListener(new SplitTouchZoneClickListener(this));
                updateP2pOption();
                mSiirtoLogo.setVisibility(View.GONE);
                if (mPaymentMethodContainer.getVisibility() != View.VISIBLE) {
                    ViewAnimations.animateVisibility(mPaymentMethodContainer, Position.IN_PLACE, Position.IN_PLACE, Mode.SHOW_FADING);
                }
                mLompsaSwipeButton.setOnActiveListener(this);

                // the payer is not counted
                int size = billSplitRecipients.size();
                for (Contact contact : billSplitRecipients) {
                    if (contact.isSelf()) {
                        size--;
                        break;
                    }
                }

                // One unverified recipient is enough to show the extra info text.
                boolean hasInactive = false;
                for (Contact contact : billSplitRecipients) {
                    if (!contact.verified) {
                        hasInactive = true;
                        break;
                    }
                }
                if (hasInactive) {
                    mPaymentOptionAdditionalInfo.setText(2131886237);
                    mPaymentOptionAdditionalInfo.setVisibility(View.VISIBLE);
                }

                // A count of one gets a singular text; any other count gets a text formatted with
                // the number.
                String innerText = size == 1 ? getResources().getString(2131886808)
                        : getResources().getString(2131886243, Integer.valueOf(size));
                mLompsaSwipeButton.setInnerText(innerText);
                // SHARE sets split mode here because no lookup callback runs for it, and
                // updateOverlay(true) then enables the swipe button straight away.
                splitPaymentMode = true;
                updateOverlay(true);
                break;
            }
            default: {
                // The stored amount is reset to "0" before the lookup, so refreshView later writes
                // 0 into the field.
                this.paymentData.amountText = "0";
                PaymentMainMenuUXFlow data = this.paymentData;
                PaymentMainMenuFlowCallback callback = new PaymentMainMenuFlowCallback(this);
                // The lookup code is sent as an int together with the payment id and phone.
                int code = PhoneUtils.toInt(data.lookupInfo.code);
                ApiClient.send(new PaymentLookupRequest(paymentId,
                                data.contact.getPhone(), code),
                        new PaymentResultHandler(data, paymentId, callback));
                break;
            }
        }
        // Posted for every flow type; SetupCompleteRunnable in turn posts
        // PaymentFlowAmountRunnable 500 ms later through scheduleDelayedUpdate.
        new Handler().postDelayed(new SetupCompleteRunnable(this), 100L);
    }

    /**
     * Called by PaymentMainMenuFlowCallback after a successful payment lookup, with split mode
     * already on. Status 3, an unsupported token and exactly one balance mean there is nothing to
     * choose: that balance becomes selectedBalance and the swipe text names it. Every other case
     * clears selectedBalance and fills the selector through setBalanceOptions.
     */
    static void onPaymentLookupLoaded(PaymentMainMenuFlowAmount amount) {
        if (amount.mPaymentMethodContainer.getVisibility() != View.VISIBLE) {
            ViewAnimations.animateVisibility(amount.mPaymentMethodContainer, Position.IN_PLACE, Position.IN_PLACE, Mode.SHOW_FADING);
        }

        BalanceSnapshot picker = amount.paymentData.balanceSnapshot;
        // True whenever the token is not marked unsupported; refresh is true only for status 3,
        // and a null status counts as false.
        boolean hasMultiAccountSelection = !picker.balanceInfo.token.isUnsupported;
        boolean refresh = picker.balanceInfo.status != null && picker.balanceInfo.status.intValue() == 3;
        List<AccountBalance> balances = picker.balances;
        String suffix;

        // don't use default when user is able to change sources
        if (refresh && !hasMultiAccountSelection && picker.balances.size() == 1) {
            String balanceName = picker.balances.get(0).name;
            if (!(balanceName == null || balanceName.length() == 0)
                    && picker.balances.get(0).balance != null) {
                // A named source with a known balance reads "name (formatted balance)", with the
                // balance in cents divided by 100.
                String formatted = CurrencyFormatter.format(picker.balances.get(0).balance.doubleValue() / 100.0);
                suffix = picker.balances.get(0).name + " (" + formatted + ")";
            } else if (balances.get(0).type.intValue() == 1) {
                String payment = picker.balances.get(0).name;
                String formatNumber = StringUtils.separateGroups(picker.balances.get(0).sourceId.replace("x", "*"), " ");
                String formattedIban = formatNumber.substring(formatNumber.length() - 9);
                suffix = " " + payment + "  (" + formattedIban + ")";
            } else {
                // Any other source shows its grouped id on its own.
                suffix = StringUtils.separateGroups(picker.balances.get(0).sourceId, " ");
            }
            // assume default the first item in the list
            amount.selectedBalance = picker.balances.get(0);
        } else {
            // this will be set after the user selection
            amount.selectedBalance = null;
            suffix = "";
        }

        // The extra info text depends only on the token, not on the number of balances.
        if (hasMultiAccountSelection) {
            amount.mPaymentOptionAdditionalInfo.setText(2131886133);
            amount.mPaymentOptionAdditionalInfo.setVisibility(View.VISIBLE);
        } else {
            amount.mPaymentOptionAdditionalInfo.setVisibility(View.GONE);
        }

        // set default option
        if (refresh && !hasMultiAccountSelection && balances.size() == 1) {
            // The header wording depends on the source type, as in setBalanceOptions, and is
            // followed by the suffix built above.
            String name;
            if (balances.get(0).type.intValue() == 1) {
                name = Pivo.getAppContext().getString(R.string.account_payment_swipe_card) + " " + suffix;
            } else {
                name = amount.getContext().getString(R.string.account_payment_swipe_account) + " " + suffix;
            }
            amount.mPaymentOptionSwipe.setText(name);
        } else {
            // setBalanceOptions takes the first balance, so an empty list throws here.
            amount.setBalanceOptions(balances);
        }

        // add arrow only when there are multiple options to select
        if (balances.size() == 1) {
            // The down arrow is shown whenever there are two or more balances, or none.
            amount.mPaymentOptionSwipeDownArrow.setVisibility(View.GONE);
        } else {
            amount.mPaymentOptionSwipeDownArrow.setVisibility(View.VISIBLE);
        }

        // The logo is only ever shown here, for status 3; this handler never hides it.
        if (refresh && amount.mSiirtoLogo.getVisibility() != View.VISIBLE) {
            ViewAnimations.animateVisibility(amount.mSiirtoLogo, Position.IN_PLACE, Position.IN_PLACE, Mode.SHOW_FADING);
        }

        // The page receives swipe callbacks only once a lookup has loaded, or from the SHARE
        // branch of setup.
        amount.mLompsaSwipeButton.setOnActiveListener(amount);
        new Handler().postDelayed(new AmountRefreshRunnable(amount), 100);
    }

    public static void scheduleDelayedUpdate(PaymentMainMenuFlowAmount amount) {
        // delayed restore of values
        new Handler().postDelayed(new PaymentFlowAmountRunnable(amount), 500);
    }

    /**
     * Called by PaymentLookupCallback after a successful request lookup, with split mode already
     * on. It builds no balance selector: the swipe text comes from updateP2pOption, and the inner
     * button text is fixed.
     */
    static void onPaymentRequestLookupLoaded(PaymentMainMenuFlowAmount amount) {
        if (amount.mPaymentMethodContainer.getVisibility() != View.VISIBLE) {
            ViewAnimations.animateVisibility(amount.mPaymentMethodContainer, Position.IN_PLACE, Position.IN_PLACE, Mode.SHOW_FADING);
        }

        PaymentRequestSnapshot snapshot = amount.paymentData.requestSnapshot;
        boolean hasMultiAccountSelection = !snapshot.requestInfo.token.isUnsupported;
        // The logo shows only for an unsupported token with status 3 and is hidden otherwise; a
        // null status throws here.
        if (!hasMultiAccountSelection && snapshot.requestInfo.status.intValue() == 3) {
            if (amount.mSiirtoLogo.getVisibility() != View.VISIBLE) {
                ViewAnimations.animateVisibility(amount.mSiirtoLogo, Position.IN_PLACE, Position.IN_PLACE, Mode.SHOW_FADING);
            }
        } else {
            amount.mSiirtoLogo.setVisibility(View.GONE);
        }

        if (hasMultiAccountSelection) {
            amount.mPaymentOptionAdditionalInfo.setText(2131886138);
            amount.mPaymentOptionAdditionalInfo.setVisibility(View.VISIBLE);
        } else {
            amount.mPaymentOptionAdditionalInfo.setVisibility(View.GONE);
        }

        amount.updateP2pOption();
        amount.mLompsaSwipeButton.setOnActiveListener(amount);
        amount.mLompsaSwipeButton.setInnerText(amount.getContext().getString(2131886808));
        // Split mode is already set, so an amount above zero enables the swipe button here.
        amount.updateState();
    }

    /**
     * Driven by amount focus changes. Gaining focus slides the container back to offset 0 and full
     * opacity if it was hidden, then always refreshes the button state; losing focus hides it.
     */
    public static void toggleKeyboard(PaymentMainMenuFlowAmount amount, boolean show) {
        if (show) {
            if (!amount.keyboardVisible) {
                amount.mKeyboardContainer.animate()
                        .translationY(0)
                        .alpha(1)
                        .setListener(null);
                amount.keyboardVisible = true;
            }

            amount.updateState();
        }

        else {
            amount.hideKeyboard();
        }
    }

    /**
     * Writes paymentData back into the views: the cent text into the field, and the message into
     * both message views. It then applies the amount and message locks and, for GROUP flows, shows
     * the flow's image.
     */
    public static void refreshView(PaymentMainMenuFlowAmount amount) {
        if (!(amount.paymentData.amountText == null || amount.paymentData
                .amountText.length() == 0)) {
            amount.amountEditText.setValue(Math.abs(Double.parseDouble(amount.paymentData.amountText) / 100));
        }

        if (!(amount.paymentData.message == null || amount.paymentData
                .message.length() == 0)) {
            amount.mMessageView.setText(amount.paymentData.message);
            amount.mMessageEditView.setText(amount.paymentData.message);
            amount.mMessageEditView.setSelection(amount.paymentData.message.length());
        }

        // lock the amount when it is given and the note does not allow editing
        if ((amount.amountEditText.parseValue(amount.amountEditText.getText().toString()) > 0) &&
                !(amount.paymentData.note == null || amount.paymentData.note.length() == 0) &&
                !amount.paymentData.note.contains("a")) {
            amount.amountEditText.listeners.remove(null);
            // Example: with 5.00 in the field, a note "b" locks it, while a note "ab" or an empty
            // note leaves it editable; amountEditable false also makes onDigit ignore keys.
            amount.amountEditText.setEnabled(false);
            amount.amountEditText.setClickable(false);
            amount.amountEditText.setFocusable(false);
            amount.amountEditText.setFocusableInTouchMode(false);
            amount.amountEditText.clearFocus();
            amount.mAmountDeleteButton.setVisibility(View.INVISIBLE);
            amount.amountEditable = false;
        }

        // With messages disabled, the read-only message view stops taking clicks and focus.
        if (!amount.paymentData.isMessageEnabled()) {
            amount.mMessageView.setEnabled(false);
            amount.mMessageView.setClickable(false);
            amount.mMessageView.setFocusable(false);
            amount.mMessageView.setFocusableInTouchMode(false);
        }

        // Only GROUP flows show the flow's own image: with a URL it replaces the info placeholder,
        // and without one both image views are removed.
        if (amount.paymentData.flowType == PaymentMainMenuUXFlow.FlowType.GROUP) {
            if (!(amount.paymentData.imageUrl == null || amount.paymentData
                    .imageUrl.length() == 0)) {
                if (amount.mInfoImage.getVisibility() == View.VISIBLE) {
                    ViewAnimations.animateVisibility(amount.mInfoImage, Position.IN_PLACE, Position.IN_PLACE, Mode.HIDE_FADING);
                }
                if (amount.mImage.getVisibility() != View.VISIBLE) {
                    ViewAnimations.animateVisibility(amount.mImage, Position.IN_PLACE, Position.IN_PLACE, Mode.SHOW_FADING);
                }

                // The placeholder is picked for this URL, and the image loads with the top corners
                // rounded by 20 dp in pixels.
                int placeholder = ImageUtils.placeholderFor(amount.getContext(), amount.paymentData.imageUrl);
                int radius = (int) DisplayUtils.dpToPx(20.0F);

                ImageRequest request = amount.imageRequestManager.load(amount.paymentData.imageUrl);
                request.placeholderResId = placeholder;
                ImageRequest transformed = request.transform(
                        new CornerTransformation(radius, CornerTransformation.Side.TOP));
                transformed.noFade = false;
                transformed.into(amount.mImage, null);
                return;
            }
            amount.mImage.setVisibility(View.GONE);
            amount.mInfoImage.setVisibility(View.GONE);
        }
    }

    public static void refreshState(PaymentMainMenuFlowAmount amount) {
        amount.updateState();
    }

    public static void scheduleContinue(PaymentMainMenuFlowAmount amount) {
        amount.paymentData.navigateAfter(500L);
    }

    /**
     * Run by RegistryInitRunnable right after the view is created: focusing an editable field
     * shows the number keyboard through the focus listener, while a locked amount hides it.
     */
    public static void focusAmountOrHideKeyboard(PaymentMainMenuFlowAmount amount) {
        if (amount.amountEditable) {
            amount.amountEditText.requestFocus();
        } else {
            amount.hideKeyboard();
        }

    }

    /**
     * Opens the source sheet unless it is already added.
     */
    public static void selectSourceAndDisable(PaymentMainMenuFlowAmount amount) {
        if (!amount.sourceSelector.isAdded()) {
            amount.sourceSelector.show(Pivo.getMainActivity().getSupportFragmentManager(),
                    amount.sourceSelector.getSheetTag());
        }
        // Removing the listener stops repeated taps from reopening the sheet;
        // PaymentMenuAmountHandler.dismiss puts a listener back.
        amount.mPaymentMethodContainer.setOnClickListener(null);
    }

    /**
     * Runs on every amount change the field reports. SHARE flows redistribute the shares first,
     * then the button and overlay state is refreshed.
     */
    public static void onAmountChanged(PaymentMainMenuFlowAmount amount) {
        amount.amountEditText.parseValue(amount.amountEditText.getText().toString());

        if (amount.paymentData.flowType == PaymentMainMenuUXFlow.FlowType.SHARE) {
            amount.updateBillSplitAmounts(amount.amountEditText
                    .parseValue(amount.amountEditText.getText().toString()));
        }
        amount.updateState();
    }

    /**
     * Chosen and taken images both read the picker's current URI; removal brings the info
     * placeholder back.
     */
    public static void handleImageEvent(PaymentMainMenuFlowAmount amount, ImagePicker.ImageListener.ImageEvent event) {
        String str;
        switch (event) {
            case IMAGE_CHOSEN:
            case IMAGE_TAKEN:
                str = amount.imageChooser.imageUri.toString();

                // use a bundled drawable for default images
                if (str.startsWith("default://")) {
                    String name = str.substring(10);

                    Resources resources = Pivo.getAppContext().getResources();
                    Context context = Pivo.getAppContext();
                    int resId = resources.getIdentifier(name, "drawable", context.getPackageName());
                    if (resId != 0) {
                        str = "drawable://".concat(String.valueOf(resId));
                    }
                }

                if (!(str == null || str.length() == 0)) {

                    if (amount.mInfoImage.getVisibility() == View.VISIBLE) {
                        ViewAnimations.animateVisibility(amount.mInfoImage, Position.IN_PLACE, Position.IN_PLACE, Mode.HIDE_FADING);
                    }
                    if (amount.mImage.getVisibility() != View.VISIBLE) {
                        ViewAnimations.animateVisibility(amount.mImage, Position.IN_PLACE, Position.IN_PLACE, Mode.SHOW_FADING);
                    }

                    int placeholder = ImageUtils.placeholderFor(amount.getContext(), str);
                    int radius = (int) DisplayUtils.dpToPx(20.0F);

                    ImageRequest request = amount.imageRequestManager.load(str);
                    request.placeholderResId = placeholder;
                    ImageRequest transformed = request.transform(
                            new CornerTransformation(radius, CornerTransformation.Side.TOP));
                    transformed.noFade = false;
                    transformed.into(amount.mImage, null);
                }
                break;
            case IMAGE_REMOVED:
                if (amount.mImage.getVisibility() == View.VISIBLE) {
                    ViewAnimations.animateVisibility(amount.mImage, Position.IN_PLACE, Position.IN_PLACE, Mode.HIDE_FADING);
                }
                if (amount.mInfoImage.getVisibility() != View.VISIBLE) {
                    ViewAnimations.animateVisibility(amount.mInfoImage, Position.IN_PLACE, Position.IN_PLACE, Mode.SHOW_FADING);
                }
                break;
            default:
                break;
        }
    }

    public static void hideMessageIfNeeded(PaymentMainMenuFlowAmount amount, boolean hasFocus) {
        if (!hasFocus) {
            amount.hideMessageEditor();
        }
    }

    /**
     * Focuses the message editor and asks for the soft keyboard through the page's context; a page
     * without a context only gets the focus.
     */
    public static void showMessageKeyboard(PaymentMainMenuFlowAmount amount) {
        amount.mMessageEditView.requestFocus();
        View view = amount.page;
        LompsaEditText editText = amount.mMessageEditView;

        if (view.getContext() != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }
    }

    public static void highlightContact(PaymentMainMenuFlowAmount amount) {
        amount.mReceiverContact.contactWidget.setIconSelected(true);
    }

    /**
     * Redraws with refresh true so no second highlight is posted, stores the contact in
     * paymentData and invalidates the widget.
     */
    public static void onContactSelected(PaymentMainMenuFlowAmount amount, Contact contact) {
        amount.setContact(contact, true);
        amount.paymentData.contact = contact;
        amount.mReceiverContact.contactWidget.invalidate();
    }

    /**
     * Keeps the cursor at or before the end of the text. Example: "12,50" (length 5) keeps a cursor
     * at 5 at 5. Empty text gives 0.
     */
    public static void restoreSelection(PaymentMainMenuFlowAmount amount) {
        try {
            int position = Objects.requireNonNull(amount.amountEditText.getText()).length();
            amount.amountEditText.getSelectionStart();
            amount.amountEditText.getSelectionEnd();
            // A cursor at or past the end collapses to the end, which also drops a selection that
            // ended there; an earlier cursor is left alone. Null text makes requireNonNull throw,
            // and the catch swallows it.
            if (amount.amountEditText.getSelectionEnd() >= position) {
                amount.amountEditText.setSelection(position, position);
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Both modes keep the soft keyboard hidden; adjustPan chooses panning over resizing the
     * window. Nothing happens without a main activity.
     */
    public static void setSoftInputMode(boolean adjustPan) {
        if (Pivo.getMainActivity() != null) {
            Pivo.getMainActivity().getWindow().setSoftInputMode(adjustPan ?
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN :
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * itemId is an index into sources, the same list that setBalanceOptions wrapped, so item 2
     * picks sources.get(2). The swipe text is rebuilt with the same rules as in setBalanceOptions,
     * and the sheet is closed afterwards.
     */
    public static void onBalanceChosen(PaymentMainMenuFlowAmount amount, List sources, Object itemId) {
        amount.chosenBalance = (AccountBalance) sources.get(((Integer) itemId).intValue());
        String label = "";

        if ( amount.chosenBalance.balance != null ) {
            label = CurrencyFormatter.format(amount.chosenBalance.balance.doubleValue() / 100);
        } else if ( amount.chosenBalance.type == 1) {
            String pan = amount.chosenBalance.sourceId;
            String formattedIban = StringUtils.maskMiddle(pan).replace("x", "*");
            label = StringUtils.separateGroups(formattedIban," ");
            label = label.substring(label.length() - 9);
        }

        // text of the swipe button
        String headerText;
        if ( amount.chosenBalance.type == 1) {
            headerText = amount.getContext().getString(R.string.account_payment_swipe_card);
        } else {
            headerText = amount.getContext().getString(R.string.account_payment_swipe_account);
        }
        if (label == null || label.length() == 0) {
            amount.mPaymentOptionSwipe.setText(headerText + " " + amount.chosenBalance.name);
        }
        else {
            amount.mPaymentOptionSwipe.setText(headerText + " " + amount.chosenBalance.name + " (" + label + ")");
        }

        // re-render source selector
        amount.sourceSelector.close();
    }

    public static void showContactPage(PaymentMainMenuFlowAmount amount) {
        amount.paymentData.viewPager.setCurrentItem(amount.paymentData.viewPager.getAdapter().getCount() - 1, true);
    }

    /**
     * Same steps as onContactSelected, applied to contacts built by showContactFields.
     */
    public static void onContactUpdated(PaymentMainMenuFlowAmount amount, Contact contact) {
        amount.setContact(contact, true);
        amount.paymentData.contact = contact;
        amount.mReceiverContact.contactWidget.invalidate();
    }

    public static boolean handleEditorAction(PaymentMainMenuFlowAmount amount, int actionId) {
        return amount.onEditorAction(actionId);
    }

    // The page's posted tasks and listeners, each running one static helper above.

    static final class AmountFocusChangeListener implements View.OnFocusChangeListener {
        private final PaymentMainMenuFlowAmount amount;

        AmountFocusChangeListener(PaymentMainMenuFlowAmount amount) {
            this.amount = amount;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            toggleKeyboard(amount, hasFocus);
        }
    }

    static final class MessageFocusChangeListener implements View.OnFocusChangeListener {
        private final PaymentMainMenuFlowAmount amount;

        MessageFocusChangeListener(PaymentMainMenuFlowAmount amount) {
            this.amount = amount;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            hideMessageIfNeeded(amount, hasFocus);
        }
    }

    static final class KeyboardShowRunnable implements Runnable {
        /**
         * Only showKeyboard creates this, always with false, which selects ADJUST_RESIZE in
         * setSoftInputMode.
         */
        private final boolean adjustPan;

        KeyboardShowRunnable(boolean adjustPan) {
            this.adjustPan = adjustPan;
        }

        @Override
        public void run() {
            setSoftInputMode(adjustPan);
        }
    }

    /**
     * Posted 1 ms after onViewCreated, so focus is requested only after that method and the
     * current message have finished.
     */
    static final class RegistryInitRunnable implements Runnable {
        private final PaymentMainMenuFlowAmount amount;

        RegistryInitRunnable(PaymentMainMenuFlowAmount amount) {
            this.amount = amount;
        }

        @Override
        public void run() {
            focusAmountOrHideKeyboard(amount);
        }
    }

    /**
     * Attached by setBalanceOptions only when there are two or more sources, and removed again by
     * selectSourceAndDisable.
     */
    static final class PaymentMethodClickListener implements View.OnClickListener {
        private final PaymentMainMenuFlowAmount amount;

        PaymentMethodClickListener(PaymentMainMenuFlowAmount amount) {
            this.amount = amount;
        }

        @Override
        public void onClick(View v) {
            selectSourceAndDisable(amount);
        }
    }

    static final class SplitTouchZoneClickListener implements View.OnClickListener {
        private final PaymentMainMenuFlowAmount amount;

        SplitTouchZoneClickListener(PaymentMainMenuFlowAmount amount) {
            this.amount = amount;
        }

        @Override
        public void onClick(View v) {
            showContactPage(amount);
        }
    }

    /**
     * Posted 50 ms after a setContact call with refresh false.
     */
    static final class ContactHighlightRunnable implements Runnable {
        private final PaymentMainMenuFlowAmount amount;

        ContactHighlightRunnable(PaymentMainMenuFlowAmount amount) {
            this.amount = amount;
        }

        @Override
        public void run() {
            highlightContact(amount);
        }
    }

    static final class ContactCloneRunnable implements Runnable {
        private final PaymentMainMenuFlowAmount amount;
        private final Contact contact;

        ContactCloneRunnable(PaymentMainMenuFlowAmount amount, Contact contact) {
            this.amount = amount;
            this.contact = contact;
        }

        @Override
        public void run() {
            onContactSelected(amount, contact);
        }
    }

    static final class ContactUpdateRunnable implements Runnable {
        private final PaymentMainMenuFlowAmount amount;
        private final Contact contact;

        ContactUpdateRunnable(PaymentMainMenuFlowAmount amount, Contact contact) {
            this.amount = amount;
            this.contact = contact;
        }

        @Override
        public void run() {
            onContactUpdated(amount, contact);
        }
    }

    /**
     * Runs showMessageKeyboard, so the editor gets focus and the soft keyboard 301 ms after
     * onMessageClicked.
     */
    static final class MessageHideRunnable implements Runnable {
        private final PaymentMainMenuFlowAmount amount;

        MessageHideRunnable(PaymentMainMenuFlowAmount amount) {
            this.amount = amount;
        }

        @Override
        public void run() {
            showMessageKeyboard(amount);
        }
    }

    static final class SetupCompleteRunnable implements Runnable {
        private final PaymentMainMenuFlowAmount amount;

        SetupCompleteRunnable(PaymentMainMenuFlowAmount amount) {
            this.amount = amount;
        }

        @Override
        public void run() {
            scheduleDelayedUpdate(amount);
        }
    }

    /** Every change of the amount: runs onAmountChanged. */
    static final class AmountTextWatcher implements LompsaCurrencyEditText.Listener {
        private final PaymentMainMenuFlowAmount amount;

        AmountTextWatcher(PaymentMainMenuFlowAmount amount) {
            this.amount = amount;
        }

        @Override
        public void onEvent(Event event, LompsaCurrencyEditText editText) {
            onAmountChanged(amount);
        }
    }

    /** Every selection change of the amount: runs restoreSelection. */
    static final class AmountSelectionListener implements Runnable {
        private final PaymentMainMenuFlowAmount amount;

        AmountSelectionListener(PaymentMainMenuFlowAmount amount) {
            this.amount = amount;
        }

        @Override
        public void run() {
            restoreSelection(amount);
        }
    }

    /** The picked, taken or removed image: runs handleImageEvent. */
    static final class ImageChooserListener implements ImagePicker.ImageListener {
        private final PaymentMainMenuFlowAmount amount;

        ImageChooserListener(PaymentMainMenuFlowAmount amount) {
            this.amount = amount;
        }

        @Override
        public void onImageEvent(ImageEvent event, ImagePicker picker) {
            handleImageEvent(amount, event);
        }
    }

    /** The chosen payment source: runs onBalanceChosen. */
    static final class BalanceSelectionListener implements OptionList.Listener {
        private final PaymentMainMenuFlowAmount amount;
        /**
         * The same list whose indexes the selected option ids refer to.
         */
        private final List<AccountBalance> sources;

        BalanceSelectionListener(PaymentMainMenuFlowAmount amount, List<AccountBalance> sources) {
            this.amount = amount;
            this.sources = sources;
        }

        @Override
        public void onOptionSelected(Object id) {
            onBalanceChosen(amount, sources, id);
        }
    }
}
