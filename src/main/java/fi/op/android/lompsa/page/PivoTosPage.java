/*
 * Shows a list of terms-of-service and consent items, records how the user sets each switch, and
 * sends only the changes to the server. onViewCreated picks editable mode when a listener is given
 * and view-only mode otherwise. It then takes the items from the constructor, from the session
 * cache, or from a GetTosRequest handled by TosLoadCallback, and every one of these paths ends in
 * buildTosList. buildTosList adds one row per item and seeds the mandatory and optional state
 * maps, which onSwitchChanged later updates and updateContinueButton reads. onContinueClicked
 * compares those maps with each item's original selectedValue and passes the save to
 * TosSaveCallback, which reads marketingAllowed and the listener back from the page.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaTosView;
import fi.op.android.lompsa.widget.PDialog;
import fi.op.android.lompsa.widget.Pivo2WaitSpinnerButton;
import fi.op.android.lompsa.widget.Switch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import core.ApiClient;
import core.AppConfig;
import o.CognitoSessionManager;
import o.ConsentDecisions;
import o.ConsentItem;
import o.PageClickListener;
import shared.GetTosRequest;
import common.PageNavigator;
import o.Layout;
import shared.SaveConsentRequest;
import shared.TosItem;
import shared.TosItemListener;
import common.ViewAnimations;

@Layout(2131558699)
public class PivoTosPage extends Page {

    private static String TAG = "PivoTosPage";

    @Override
    protected final PageTitle createTitle(Context context) {
        return null;
    }

    @BindView(R.id.animation_container)
    protected ConstraintLayout mConstraintLayout;
    @BindView(R.id.tos_view)
    protected LinearLayout mLinearLayout;
    @BindView(R.id.dark_blue_header)
    protected LompsaTextView mHeader;
    @BindView(R.id.tos_linear_layout)
    protected LinearLayout mTosLinearLayout;
    @BindView(R.id.continue_button)
    protected Pivo2WaitSpinnerButton mButton;
    @BindView(R.id.button_bg)
    protected ConstraintLayout mButtonBg;

    /**
     * Null until it is passed to the constructor or loaded in onViewCreated; buildTosList iterates
     * it, so it must be set before that call.
     */
    List<TosItem> items;
    /**
     * Current switch state for each mandatory item, keyed by the item object; updateContinueButton
     * requires every value to be true.
     */
    private Map<TosItem, Boolean> mandatoryStates = new HashMap<>();
    /**
     * Current switch state for each optional item; these states feed only the consent save, never
     * the continue button's enabled state.
     */
    private Map<TosItem, Boolean> optionalStates = new HashMap<>();
    /**
     * Set in onViewCreated when no listener is given; it keeps updateContinueButton enabling the
     * button whatever the mandatory states are.
     */
    private boolean viewOnly = false;
    /**
     * Saved by TosSaveCallback after a successful save; whichever optional item with options was
     * built or switched last decides its value.
     */
    boolean marketingAllowed = true;

    // Whether the items view is shown
    private boolean showItems = false;

    /**
     * Null selects view-only mode; when set, it receives onAccepted after a save and onDismissed
     * on close.
     */
    private Listener listener;

    /**
     * Leaves items null, so onViewCreated takes them from the session cache or from the server.
     */
    public PivoTosPage(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }
    /**
     * Items given here are shown without a fetch; showItems, together with non-null items, decides
     * whether the items container is visible.
     */
    public PivoTosPage(Context context, List<TosItem> items, Listener listener, boolean showItems) {
        super(context);
        this.items = items;
        this.listener = listener;
        this.showItems = showItems;
    }

    static List<TosItem> getItems(PivoTosPage page) {
        return page.items;
    }

    /**
     * Applies the enabled flag to root and then to every descendant, depth first;
     * onContinueClicked uses it to freeze the page while saving, and enableAllViews undoes it.
     */
    private static void setEnabledRecursive(View root, boolean enabled) {
        root.setEnabled(enabled);

        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabledRecursive(group.getChildAt(i), enabled);
            }
        }
    }

    @Override
    protected final ScrollDirection getScrollDirection() {
        return ScrollDirection.RIGHT_TO_LEFT;
    }

    @OnClick(R.id.back_button)
    protected void onHeaderLeftClicked() {
        PageNavigator.goBack();
    }

    /**
     * Rebuilds the rows from items; the row views are cleared first but the state maps are not, so
     * put replaces the entries of item objects seen before.
     */
    final void buildTosList() {
        mTosLinearLayout.removeAllViews();

        boolean showButton = true;

        for (int i = 0; i < items.size(); i++) {
            TosItem item = items.get(i);
            // An opt-out item starts as selected even without a stored selectedValue, but only in
            // editable mode.
            boolean optOutSelected = !viewOnly && item.type.equals("opt-out");

            // Separate mandatory and optional items
            if (item.mandatory) {
                // A mandatory item counts as accepted only when the server returned a
                // selectedValue for it.
                mandatoryStates.put(item, item.selectedValue != null);
            } else {
                optionalStates.put(item, (item.selectedValue != null) || optOutSelected);
            }

            // Add the TOS item to the view
            String htmlText = item.label;
            String selectedValue = item.selectedValue;
            // Example: a link path "/terms" becomes "terms" and is then appended to
            // AppConfig.apiBaseUrl.
            String uriString = item.link.path;
            if (uriString.startsWith("/")) {
                uriString = uriString.substring(1);
            }
            uriString = AppConfig.apiBaseUrl + uriString;

            String title = item.title;
            String subtitle = item.subtitle;

            LompsaTosView tosView = new LompsaTosView(getContext());
            TosItemListener listener = new TosItemListener(this, item);
            tosView.setListener(listener);
            tosView.setContent(subtitle, title, htmlText, uriString, selectedValue, optOutSelected, item.mandatory && viewOnly, true);

            // Check whether marketing is allowed or not
            if (!item.mandatory && item.options != null && !item.options.isEmpty()) {
                // Reads the row's switch right after setContent; when two such optional items
                // exist, the later one in the list decides the value.
                marketingAllowed = tosView.switchButton != null && tosView.switchButton.getSwitch().state.equals(Switch.State.ON);
            }

            // Hide bottom divider for the last item of the list
            if (i == items.size() - 1) {
                tosView.findViewById(R.id.bottom_divider).setVisibility(View.GONE);
            }

            mTosLinearLayout.addView(tosView);
        }

        // Without a listener, update the continue button text, or hide the button when there are no optional items
        if (this.listener == null) {
            // Example: in view-only mode with two optional items, the button text is replaced from
            // a string resource; with no optional items, showButton turns false and the button is
            // never faded in.
            if (optionalStates.size() > 0) {
                mButton.setText(getContext().getResources().getString(2131886171));
            } else {
                showButton = false;
            }
        }

        if (showButton)
        {
            // Both the button and its background fade in over 500 ms.
            ViewAnimations.animateVisibility(mButton, View.VISIBLE, 500, null);
            ViewAnimations.animateVisibility(mButtonBg, View.VISIBLE, 500, null);
            // In view-only mode it stays disabled until the first switch change calls
            // updateContinueButton. Otherwise it follows the mandatory states.
            if (viewOnly) {
                setContinueEnabled(false);
            } else {
                updateContinueButton();
            }
        }
    }

    @Override
    protected final void onViewCreated(View rootView) {
        super.onViewCreated(rootView);

        // With a listener, hide the animated title and keep the header visible.
        // Otherwise hide the header and show the items read-only.
        if (this.listener != null) {
            mConstraintLayout.setVisibility(View.GONE);
        } else {
            mHeader.setVisibility(View.GONE);
            viewOnly = true;
        }
        // The maps are still empty here, so on an editable page 0 == 0 enables the button.
        // buildTosList recomputes it once items exist.
        updateContinueButton();

        // Decided once here from the constructor's items; items loaded later from the cache or the
        // server do not change it.
        mLinearLayout.setVisibility(items != null && showItems ? View.VISIBLE : View.GONE);

        // Load terms and conditions or take cached version
        if (items == null) {
            // The cache lives in CognitoSessionManager; TosLoadCallback fills it, and a successful
            // save or a continue with no changes clears it.
            if(CognitoSessionManager.getInstance(getContext()).cachedTos == null) {
                // The spinner stays on the continue button until TosLoadCallback hides it, on
                // success or on error.
                mButton.showSpinner();
                String accessToken = CognitoSessionManager.getInstance(getContext()).session.getAccessToken();
                CognitoSessionManager.getInstance(getContext());
                String personId = CognitoSessionManager.getUsername();
                ApiClient.send(new GetTosRequest(personId, accessToken), new TosLoadCallback(this));
            } else {
                items = CognitoSessionManager.getInstance(getContext()).cachedTos;
                buildTosList();
            }
        } else {
            buildTosList();
        }
        setScrollLocked(true);
    }

    /**
     * Example: with three mandatory items of which two are on, 2 != 3 and the button is disabled,
     * unless the page is view-only.
     */
    private void updateContinueButton() {
        int mandatoryMarked = 0;
        if (mandatoryStates != null) {
            for (Boolean value : mandatoryStates.values()) {
                mandatoryMarked += (value.equals(true) ? 1 : 0);
            }
        }
        setContinueEnabled(viewOnly || (mandatoryMarked == mandatoryStates.size()));
    }

    /**
     * The button background is tinted with one of two colour resources, chosen by the enabled
     * state.
     */
    private void setContinueEnabled(boolean enabled) {
        mButton.setEnabled(enabled);
        int color = enabled
                ? getResources().getColor(2131099949, null)
                : getResources().getColor(2131099818, null);
        mButton.getBackground().setTint(color);
    }

    @OnClick(R.id.continue_button)
    protected void onContinueClicked() {
        // The button and the whole page tree are disabled first, so the switches keep their
        // positions while the decisions are collected and sent.
        mButton.setEnabled(false);
        setEnabledRecursive(this, false);
        mButton.showSpinner();

        // Aggregate all selection
        Map<TosItem, Boolean> combinedStates = new HashMap<>();
        // A key never appears in both maps, because buildTosList and onSwitchChanged both pick the
        // map from the item's mandatory flag.
        combinedStates.putAll(mandatoryStates);
        combinedStates.putAll(optionalStates);

        // Send the data
        String accessToken = CognitoSessionManager.getInstance(getContext()).session.getAccessToken();
        CognitoSessionManager.getInstance(getContext());
        String personId = CognitoSessionManager.getUsername();
        ConsentDecisions consentData = new ConsentDecisions();
        List<ConsentItem> accepted = new ArrayList<>();
        List<ConsentItem> rejected = new ArrayList<>();
        for (Map.Entry<TosItem, Boolean> state : combinedStates.entrySet()) {
            TosItem item = state.getKey();
            boolean currentSelectedValue = state.getValue(); // The value after the user input (on or off)
            String previousSelectedValue = item.selectedValue; // The original value from API (already-on or already-off)
            ConsentItem consentRecord = new ConsentItem();
            consentRecord.id = item.consentId;
            consentRecord.version = item.version;
            // Example: an item switched on with a null selectedValue is accepted, one switched off
            // with a stored selectedValue is declined, and one left as it was goes into neither
            // list.
            if (currentSelectedValue && previousSelectedValue == null) {
                // User is opting in the consent
                accepted.add(consentRecord);
            } else if (!currentSelectedValue && previousSelectedValue != null) {
                // User is opting out the consent
                rejected.add(consentRecord);
            }
        }
        mButton.showSpinner();

        // Only non-empty lists are assigned to the request body.
        if (!accepted.isEmpty()) {
            consentData.consents = accepted;
        }
        if (!rejected.isEmpty()) {
            consentData.declines = rejected;
        }

        // When nothing changed, no request is made; the cache is cleared and the flow ends as a
        // successful save would, but without saving marketingAllowed.
        if ((consentData.consents != null && !consentData.consents.isEmpty()) || (consentData.declines != null && !consentData.declines.isEmpty())) {
            ApiClient.send(new SaveConsentRequest(personId, accessToken, consentData), new TosSaveCallback(this));
        } else {
            mButton.hideSpinner();
            CognitoSessionManager.getInstance(getContext()).cachedTos = null;
            if (listener != null) {
                listener.onAccepted();
            } else {
                PageNavigator.goBack();
            }
        }
    }

    /**
     * Re-enables every view in the page tree that onContinueClicked disabled.
     */
    public static void enableAllViews(PivoTosPage page) {
        setEnabledRecursive(page, true);
    }

    /**
     * Records the new switch position for the item and recomputes the continue button; an optional
     * item with options also overwrites marketingAllowed.
     */
    public static void onSwitchChanged(PivoTosPage page, TosItem item, Switch.State changed) {
        if (item.mandatory) {
            page.mandatoryStates.put(item, changed.equals(Switch.State.ON));
        } else {
            page.optionalStates.put(item, changed.equals(Switch.State.ON));
            // Check whether marketing is allowed or not
            if(item.options != null && !item.options.isEmpty()) {
                page.marketingAllowed = changed.equals(Switch.State.ON);
            }
        }
        page.updateContinueButton();
    }

    @Override
    public final boolean hasCloseButton() {
        return false;
    }

    @Override
    public final boolean onBackPressed() {
        // With a listener, asks for confirmation and leaves the outcome to PageClickListener.
        // Either way the back press is consumed.
        if(listener != null){
            PDialog.Builder builder = PDialog.builder(getContext());
            String title = Pivo.getInstance().getResources().getString(2131886681);
            if (!TextUtils.isEmpty(title)) builder.title = title;
            builder.body = builder.context.getString(2131887101);
            builder.cancelText = builder.context.getString(2131886253);
            // PageClickListener is built around this page and runs when the dialog's accept button
            // is pressed.
            PageClickListener exitListener = new PageClickListener(this);
            builder.acceptText = builder.context.getString(2131886084);
            builder.acceptListener = exitListener;
            builder.show();
        } else {
            PageNavigator.goBack();
            return true;
        }
        return true;
    }

    @Override
    public final void onClose() {
        // The listener is told the page was dismissed before navigation goes back.
        if (listener != null) {
            listener.onDismissed();
        }
        PageNavigator.goBack();
    }

    /**
     * Callbacks for editable mode: onAccepted after consents are saved or when nothing needed
     * saving, and onDismissed when the page is closed.
     */
    public interface Listener {
        void onAccepted();
        void onDismissed();
        void onCancelled();
    }

    public static Listener getListener(PivoTosPage page) {
        return page.listener;
    }

    /**
     * Static counterpart of onClose, with the same order: notify the listener, then go back.
     */
    public static void closePage(PivoTosPage page) {
        Listener listener = page.listener;
        if (listener != null) {
            listener.onDismissed();
        }
        PageNavigator.goBack();
    }
}
