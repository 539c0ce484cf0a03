/*
 * Page content for picking a favourite from the payment contacts, with a search box that filters a
 * single-selection contact selector. Search box events flow through searchListener into the
 * selector's pendingText and its static search, and the last query is kept in searchText for
 * refreshContent and resetSearch. onViewCreated must run after the view binding, since every step
 * reads bound fields. It wires the listeners, schedules an unfiltered search when contacts are not
 * ready or empty, and decides whether to request contacts permission. The permission panel and the
 * selector are toggled as a pair by setContactPermissionVisibility, called from the permission
 * callbacks and from the permissions-granted event.
 */
package fi.op.android.lompsa.page.modifyFavorites;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.pagecontent.PageContent;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaScrollView;
import fi.op.android.lompsa.widget.payment.ContactSearchBox;
import fi.op.android.lompsa.widget.payment.PaymentContactSelector2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import common.ServiceLocator;
import core.AppConfig;
import o.BaseModel;
import o.Layout;
import o.PaymentContactsModel;
import o.PermissionHelper;
import o.PermissionsGrantedEvent;
import org.greenrobot.eventbus.Subscribe;

@Layout(2131558713)
public final class ModifyFavoritesSelectionContent extends PageContent {
    public static final Companion Companion = new Companion();

    /**
     * Each view field is filled by the view binding from the id in its annotation and stays null
     * until then; every use below checks for null and throws Kotlin's uninitialized-property
     * exception instead of failing later.
     */
    @BindView(2131363118) public ContactSearchBox contactSearchBox;
    @BindView(2131363119) public PaymentContactSelector2 paymentContactSelector;
    @BindView(2131362050) public Button useNumberButton;
    @BindView(2131362279) public ConstraintLayout mPaymentFlowEditor;
    @BindView(2131363200) public RecyclerView mBillSplitContacts;
    @BindView(2131362208) public ConstraintLayout mBillSplitContinue;
    @BindView(2131363334) public LompsaScrollView lompsaScrollView;
    @BindView(2131362225) public ConstraintLayout mContactsPermission;
    @BindView(2131362544) public FrameLayout mContactsFrame;
    @BindView(2131361913) public LompsaDefaultButton mContinueButton;

    public ModifyFavoritesSelectionContent(Page page) {
        super(page);
    }

    /**
     * Each setter rejects null through Kotlin's parameter check, so a bound view can be replaced
     * but never cleared.
     */
    public final void setMContinueButton(LompsaDefaultButton mContinueButton) {
        Intrinsics.checkNotNullParameter(mContinueButton, "<set-?>");
        this.mContinueButton = mContinueButton;
    }

    public final void setMContactsFrame(FrameLayout mContactsFrame) {
        Intrinsics.checkNotNullParameter(mContactsFrame, "<set-?>");
        this.mContactsFrame = mContactsFrame;
    }

    public final void setMContactsPermission(ConstraintLayout mContactsPermission) {
        Intrinsics.checkNotNullParameter(mContactsPermission, "<set-?>");
        this.mContactsPermission = mContactsPermission;
    }

    public final void setLompsaScrollView(LompsaScrollView lompsaScrollView) {
        Intrinsics.checkNotNullParameter(lompsaScrollView, "<set-?>");
        this.lompsaScrollView = lompsaScrollView;
    }

    public final void setMBillSplitContinue(ConstraintLayout mBillSplitContinue) {
        Intrinsics.checkNotNullParameter(mBillSplitContinue, "<set-?>");
        this.mBillSplitContinue = mBillSplitContinue;
    }

    public final void setMBillSplitContacts(RecyclerView mBillSplitContacts) {
        Intrinsics.checkNotNullParameter(mBillSplitContacts, "<set-?>");
        this.mBillSplitContacts = mBillSplitContacts;
    }

    public final void setMPaymentFlowEditor(ConstraintLayout mPaymentFlowEditor) {
        Intrinsics.checkNotNullParameter(mPaymentFlowEditor, "<set-?>");
        this.mPaymentFlowEditor = mPaymentFlowEditor;
    }

    public final void setUseNumberButton(Button useNumberButton) {
        Intrinsics.checkNotNullParameter(useNumberButton, "<set-?>");
        this.useNumberButton = useNumberButton;
    }

    public final void setPaymentContactSelector(PaymentContactSelector2 paymentContactSelector) {
        Intrinsics.checkNotNullParameter(paymentContactSelector, "<set-?>");
        this.paymentContactSelector = paymentContactSelector;
    }

    public final void setContactSearchBox(ContactSearchBox contactSearchBox) {
        Intrinsics.checkNotNullParameter(contactSearchBox, "<set-?>");
        this.contactSearchBox = contactSearchBox;
    }

    /**
     * Set from AppConfig.mainViewEnabled each time the view is created.
     */
    private boolean featureEnabled;

    /**
     * Handles search box events: SEARCH_TEXT_CHANGED stores the trimmed text and searches at once,
     * while SEARCH_TEXT_CHANGE_READY posts a search with the text already held in the selector's
     * pendingText.
     */
    private final ContactSearchBox.SearchListener searchListener = new ContactSearchBox.SearchListener() {
        @Override
        public final void onSearchEvent(ContactSearchBox widget, ContactSearchBox.SearchListener.SearchEvent event) {
            Intrinsics.checkNotNullExpressionValue(widget, "widget");
            // Trimmed so surrounding spaces do not change the query, e.g. "  ab " becomes "ab".
            String searchText = String.valueOf(widget.searchEditText.getText()).trim();
            // A switch on a null enum would throw, so a null event is skipped; any other event
            // kind reaches default and does nothing.
            if (event != null) {
                ModifyFavoritesSelectionContent content;
                switch(event) {
                    case SEARCH_TEXT_CHANGE_READY:
                        content = ModifyFavoritesSelectionContent.this;
                        PaymentContactSelector2 submittedSelector = content.paymentContactSelector;
                        if (submittedSelector == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("paymentContactSelector");
                        }

                        // The search runs later on the selector's UI queue, after work already
                        // posted there, and the runnable reads the field again at run time instead
                        // of the captured selector.
                        submittedSelector.post(new Runnable() {
                            @Override
                            public final void run() {
                                PaymentContactSelector2 selector = ModifyFavoritesSelectionContent.this.paymentContactSelector;
                                if (selector == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("paymentContactSelector");
                                }

                                PaymentContactSelector2.search(selector, selector.pendingText);
                            }
                        });
                        break;
                    case SEARCH_TEXT_CHANGED:
                        content = ModifyFavoritesSelectionContent.this;
                        Intrinsics.checkNotNullExpressionValue(searchText, "searchText");
                        // Stored so refreshContent and the delayed write in resetSearch use the
                        // last query.
                        content.searchText = searchText;
                        content = ModifyFavoritesSelectionContent.this;
                        PaymentContactSelector2 filteredSelector = content.paymentContactSelector;
                        if (filteredSelector == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("paymentContactSelector");
                        }
                        // pendingText is what the READY branch and ClearSearchRunnable search
                        // with, so it is set before the search to keep all three paths on the same
                        // query.
                        filteredSelector.pendingText = searchText;
                        PaymentContactSelector2.search(filteredSelector, filteredSelector.pendingText);
                        break;
                    default:
                        break;
                }
            }

        }
    };

    /**
     * Last trimmed query from the search box, updated on each SEARCH_TEXT_CHANGED event.
     */
    private String searchText = "";

    /**
     * Shows (true) or hides (false) the contacts permission panel and gives the contact selector
     * the opposite visibility, so exactly one of the two is visible afterwards. The change is
     * posted to the main looper with a 100 ms delay, so callers may be on any thread, and calls
     * made one after another take effect in the order they were made.
     */
    public final void setContactPermissionVisibility(boolean visible) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ConstraintLayout permissionView = ModifyFavoritesSelectionContent.this.mContactsPermission;
                if (permissionView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContactsPermission");
                }

                int permissionVisibility;
                if (visible) {
                    permissionVisibility = View.VISIBLE;
                } else {
                    permissionVisibility = View.GONE;
                }

                permissionView.setVisibility(permissionVisibility);
                PaymentContactSelector2 selector = ModifyFavoritesSelectionContent.this.paymentContactSelector;
                if (selector == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paymentContactSelector");
                }

                // The contact list is shown only while the permission panel is hidden
                boolean showSelector;
                if (visible) {
                    showSelector = false;
                } else {
                    showSelector = true;
                }

                // Example with visible false: the panel gets GONE, showSelector is true and the
                // selector gets VISIBLE; with visible true the two are swapped.
                byte selectorVisibility;
                if (showSelector) {
                    selectorVisibility = View.VISIBLE;
                } else {
                    selectorVisibility = View.GONE;
                }

                selector.setVisibility(selectorVisibility);
            }
        }, 100L);
    }

    /**
     * Runs once the view exists and its fields are bound; the super call comes first so the base
     * content is set up before these fields are used.
     */
    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view);
        this.featureEnabled = AppConfig.mainViewEnabled;
        ContactSearchBox searchBox = this.contactSearchBox;
        if (searchBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contactSearchBox");
        }

        // From here the search box drives the selector through searchListener.
        searchBox.setListener(this.searchListener);
        PaymentContactSelector2 selector = this.paymentContactSelector;
        if (selector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paymentContactSelector");
        }

        // Selection events go to a shared listener that acts on none of them.
        selector.setListener(SelectionReceiver.INSTANCE);
        RecyclerView contactsList = this.mBillSplitContacts;
        if (contactsList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBillSplitContacts");
        }

        // The bill-split list and, at the end, the bill-split continue panel are hidden, so only
        // the contact selector and the permission panel remain in play here.
        contactsList.setVisibility(View.GONE);
        PaymentContactSelector2 paymentContactSelector = this.paymentContactSelector;
        if (paymentContactSelector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paymentContactSelector");
        }
        // Single selection: one contact is picked at a time.
        paymentContactSelector.setAllowMultiSelection(false);
        LompsaScrollView scrollView = this.lompsaScrollView;
        if (scrollView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lompsaScrollView");
        }

        // Setting this listener replaces any earlier one, so scrolling triggers nothing here.
        scrollView.setOnScrollChangeListener(NoOpScrollListener.INSTANCE);
        Object model = ServiceLocator.get(PaymentContactsModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ModelController.get(Paym\u2026ontactsModel::class.java)");
        PaymentContactsModel contactsModel = (PaymentContactsModel)model;
        // Cases: model not READY, or READY with no contacts, schedules ClearSearchRunnable 500 ms
        // later to rerun an unfiltered search; READY with at least one contact schedules nothing
        // here.
        if (contactsModel.getState() != BaseModel.State.READY) {
            selector = this.paymentContactSelector;
            if (selector == null) {
                Intrinsics.throwUninitializedPropertyAccessException("paymentContactSelector");
            }

            selector.postDelayed(new ClearSearchRunnable(this), 500L);
        } else {
            model = ServiceLocator.get(PaymentContactsModel.class);
            Intrinsics.checkNotNullExpressionValue(model, "ModelController.get(Paym\u2026ontactsModel::class.java)");
            PaymentContactsModel readyModel = (PaymentContactsModel)model;
            // The contacts are treated as a List only for this emptiness check.
            if(((List) readyModel.getContacts()).isEmpty()) {
                selector = this.paymentContactSelector;
                if (selector == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paymentContactSelector");
                }

                selector.postDelayed(new ClearSearchRunnable(this), 500L);
            }
        }

        ConstraintLayout panel = this.mContactsPermission;
        if (panel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContactsPermission");
        }

        // The settings button sits inside the permission panel; its shared listener either opens
        // the system settings page or asks for the permission again.
        View settingsButton = panel.findViewById(R.id.b_settings);
        Intrinsics.checkNotNullExpressionValue(settingsButton, "mContactsPermission.findViewById(R.id.b_settings)");
        ((LompsaDefaultButton)settingsButton).setOnClickListener(OpenSettingsClickListener.INSTANCE);
        // Permission handling runs only if contacts were never prompted before; once prompted, a
        // later view creation leaves the panel as it is.
        if (!PermissionHelper.hasPromptedContacts()) {
            // No denied messages: the prompted flag is set before the request, so the next view
            // creation skips this block, then the permission is requested with a listener that
            // toggles the panel. With denied messages the panel is shown at once.
            if (PermissionHelper.deniedMessages(PermissionHelper.PermissionGroup.CONTACTS).isEmpty()) {
                PermissionHelper.setPromptedContacts();
                PermissionHelper.requestPermissions(new ContactsPermissionListener(this), PermissionHelper.PermissionGroup.CONTACTS);
            } else {
                this.setContactPermissionVisibility(true);
            }
        }

        // The same variable now holds the bill-split continue panel, which this page keeps hidden.
        panel = this.mBillSplitContinue;
        if (panel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBillSplitContinue");
        }

        panel.setVisibility(View.GONE);
    }

    /**
     * Sets the search box to empty, then 250 ms later writes the stored searchText back into it;
     * the lambda reads searchText when it runs, so a query stored in between is what gets written.
     * new Handler() binds to the calling thread's looper, so this must be called on a thread that
     * has one, such as the main thread.
     */
    public final void resetSearch() {
        PaymentContactSelector2 selector = this.paymentContactSelector;
        if (selector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paymentContactSelector");
        }

        this.contactSearchBox.setSearchText("");
        selector = this.paymentContactSelector;
        if (selector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paymentContactSelector");
        }

        final PaymentContactSelector2 searched = selector;
        (new Handler()).postDelayed(() -> contactSearchBox.setSearchText(searchText), 250L);
    }

    /**
     * EventBus calls this for each PermissionsGrantedEvent while this object is registered; it
     * hides the permission panel and shows the selector.
     */
    @Subscribe
    public final void onPermissionsGrantedEvent(PermissionsGrantedEvent event) {
        this.setContactPermissionVisibility(false);
    }

    /**
     * The device's contacts were read again: the selector searches anew with the current text.
     */
    public final void refreshContent() {
        // Uses the stored searchText, not the selector's pendingText.
        PaymentContactSelector2.search(this.paymentContactSelector, this.searchText);
    }

    /**
     * Holds no members; it exists only as the static Companion instance.
     */
    public static final class Companion {
        private Companion() {}
    }
}
