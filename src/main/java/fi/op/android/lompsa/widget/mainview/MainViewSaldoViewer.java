/*
 * Main-view widget that shows the user's payment methods as swipeable pages in a ViewPager, each
 * page carrying an ItemTag that drives taps, the per-item options sheet and balance updates. Once
 * PaymentMethodsModel is READY, refreshSwitcher installs a fresh adapter and listeners and calls
 * populateSwitcher. populateSwitcher inflates one page per account, card, credit or add-new
 * method, plus a category chart page at index 0 when categories are enabled. setData stores the
 * monthly category result in pendingData and dataPending, and both the chart drawing and the touch
 * listener read that state. onItemSelected and onItemRemoved change a method's settings and send
 * them through fetchDetails, whose success stores the response and rebuilds the pages.
 */
package fi.op.android.lompsa.widget.mainview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaViewPager;
import fi.op.android.lompsa.widget.PDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import core.ApiClient;
import o.ApiError;
import androidx.core.widget.TextViewCompat;
import o.SaldoAnimationListener;
import common.BudgetService;
import core.CardNumberFormatter;
import common.CategoryIcons;
import common.CategoryMonth;
import common.CategoryMonthFetchedEvent;
import common.CategorySpending;
import o.BaseModel;
import common.ServiceLocator;
import core.NoOpClickListener;
import common.DragThresholdListener;
import common.EnableClickRunnable;
import common.PaymentMethod;
import o.PaymentMethodsModel;
import o.AccountDetailResponse;
import common.LimitApplication;
import o.NotificationContent;
import o.OptionList;
import o.OptionsSheet;
import common.ListMenuClickListener;
import o.CurrencyFormatter;
import common.PageNavigator;
import common.RemoveConfirmListener;
import common.ViewListPagerAdapter;
import common.DisplayUtils;
import o.ScreenSize;
import core.AppConfig;
import o.AccountSettingsRequest;

public class MainViewSaldoViewer extends ConstraintLayout {

    /**
     * Bound by ButterKnife in init; showLoading, populateSwitcher and the retry handler switch
     * between the waiting, error and pager views.
     */
    @BindView(R.id.saldo_waiting_layout)
    protected ConstraintLayout mSaldoWaiting;
    @BindView(R.id.saldo_error_layout)
    protected ConstraintLayout mSaldoError;
    @BindView(R.id.saldo_switcher_container)
    protected ConstraintLayout mSaldoSwitcherContainer;
    @BindView(R.id.saldo_switcher)
    protected LompsaViewPager mSaldoSwitcher;
    @BindView(R.id.saldo_switcher_vp_dot_indicator)
    protected ViewPagerPageDotIndicator mSaldoSwitcherViewPagerDotIndicator;

    /**
     * Looked up once in init and used later for resource strings and swipe control, so a MenuPage
     * must already be registered with PageNavigator when this widget is built.
     */
    protected MenuPage menuPage;

    /**
     * Options sheet for the item whose left icon was tapped last; it is replaced on every tap and
     * read back through getPendingAction.
     */
    private OptionsSheet pendingAction;

    /**
     * Kept so that refreshSwitcher can remove the previous listener before adding a new one;
     * otherwise listeners would pile up, one per rebuild.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Latest category result passed to setData. dataPending becomes true once any result has
     * arrived, whether or not it carries an error.
     */
    CategoryMonthFetchedEvent pendingData;
    public boolean dataPending = false;

    public MainViewSaldoViewer(Context context) {
        super(context);
        init(context);
    }

    public MainViewSaldoViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MainViewSaldoViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        menuPage = PageNavigator.findPage(MenuPage.class);

        // Inflating with this widget as root attaches the layout, and ButterKnife then binds the
        // view fields; every later method depends on them.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.mainview_saldo, this));

        // Replace the pager's scroller with one that uses a fixed scroll duration
        try {
            // Reflection reaches ViewPager's private mScroller. If the field is missing or
            // inaccessible, the exceptions are ignored and the default scroller stays in place.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            AccelerateDecelerateInterpolator sInterpolator = new AccelerateDecelerateInterpolator();
            SlowScroller rScroller = new SlowScroller(mSaldoSwitcher.getContext(), sInterpolator);
            scroller.set(mSaldoSwitcher, rScroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }

        mSaldoSwitcher.setDragtresholdEnabled(false, new DragThresholdListener(this));
    }

    /**
     * Does nothing until PaymentMethodsModel is READY. After that it rebuilds the whole pager: a
     * new adapter, swapped listeners and repopulated pages, and then it sets loaded.
     */
    public final void refreshSwitcher() {
        if (ServiceLocator.get(PaymentMethodsModel.class).getState().equals(BaseModel.State.READY)) {
            // Clearing the adapter first means the null check below always passes, so every call
            // installs a fresh ViewListPagerAdapter.
            mSaldoSwitcher.setAdapter(null);
            if (mSaldoSwitcher.getAdapter() == null) {
                mSaldoSwitcher.setAdapter(new ViewListPagerAdapter());
                if (pageChangeListener != null) {
                    mSaldoSwitcher.removeOnPageChangeListener(pageChangeListener);
                }
                pageChangeListener = new MainViewSaldoViewer$3(this);
                mSaldoSwitcher.addOnPageChangeListener(pageChangeListener);
                // A new touch listener is set on every rebuild and replaces the previous one.
                mSaldoSwitcher.setOnTouchListener(new MainViewSaldoViewer$2(this));
            }

            populateSwitcher();
            loaded = true;

            mSaldoSwitcher.getAdapter().notifyDataSetChanged();
            // With at least one page, the dot indicator is shown and up to 20 pages on each side
            // of the current one are kept alive, so swiping does not recreate them.
            if (!((ViewListPagerAdapter) Objects.requireNonNull(mSaldoSwitcher.getAdapter())).views.isEmpty()) {
                mSaldoSwitcherViewPagerDotIndicator.setVisibility(VISIBLE);
                mSaldoSwitcher.setOffscreenPageLimit(20);
                mSaldoSwitcherViewPagerDotIndicator.setPager(mSaldoSwitcher);
            }
        }
    }

    /**
     * Animates the balance of the page whose tag title equals instance.settings.id, from the value
     * currently displayed to the new one. Only methods listed for the "main" view are handled, and
     * the method returns after the first matching page.
     */
    public final void updateBalance(PaymentMethod instance) {
        if (!instance.views.contains("main")) {
            return;
        }
        if (mSaldoSwitcher.getAdapter() == null) return;
        for (View view : ((ViewListPagerAdapter) Objects.requireNonNull(mSaldoSwitcher.getAdapter())).views) {
            String type = ((MainViewSaldoViewer.ItemTag) view.getTag()).title;
            // populateSwitcher fills ItemTag.title from settings.id. A method without settings is
            // compared against the empty string.
            if (type != null && type.equals(instance.settings != null ? instance.settings.id : "")) {
                LompsaTextView balance = view.findViewById(R.id.bank_account_balance);
                String balabceText = balance.getText().toString();
                String pendingBalabceText = instance.details.balance.toString();

                if (pendingBalabceText != null) {
                    // The displayed text is reduced to its digits and negated if it contains the
                    // Unicode minus sign U+2212. Example: a text such as "−12,34" gives 1234 * -1
                    // = -1234.
                    int negative = balabceText.contains("\u2212") ? -1 : 1;
                    int balanceInt = Integer.parseInt(balabceText.replaceAll("\\D+", "")) * negative;
                    // Credit pages show the amount negated.
                    int pendingBalanceInt = Integer.parseInt(pendingBalabceText) * ("credit".equals(instance.type) ? -1 : 1);

                    // Only a changed value animates: a one-second decelerating integer count from
                    // the old value to the new one, with each frame handled by
                    // SaldoAnimationListener for this text view.
                    if (balanceInt != pendingBalanceInt) {
                        DecelerateInterpolator interpolator =
                                new DecelerateInterpolator(0.8f);

                        ValueAnimator animator = ValueAnimator.ofInt(balanceInt, pendingBalanceInt);
                        animator.setInterpolator(interpolator);
                        animator.setDuration(1000);

                        animator.addUpdateListener(new SaldoAnimationListener(balance));
                        animator.start();
                    }
                }

                // Visibility follows showInMainView whether or not the value changed.
                if (instance.settings.showInMainView) {
                    balance.setVisibility(VISIBLE);
                } else {
                    balance.setVisibility(GONE);
                }
                return;
            }
        }
    }

    /**
     * Rebuilds the adapter's page list from PaymentMethodsModel.fetch("main"). FAILED shows the
     * error view; any other state that is not READY returns without touching the views. Method
     * types other than the four handled below add no page.
     */
    private void populateSwitcher() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        List<View> mSaldoViews = ((ViewListPagerAdapter) Objects.requireNonNull(mSaldoSwitcher.getAdapter())).views;

        // Cleared before the state checks, so a FAILED or not-ready model leaves the pager with no
        // pages.
        mSaldoViews.clear();

        PaymentMethodsModel instanceController = ServiceLocator.get(PaymentMethodsModel.class);

        if (instanceController.getState().equals(BaseModel.State.FAILED)) {
            mSaldoError.setVisibility(VISIBLE);
            mSaldoWaiting.setVisibility(GONE);
            mSaldoSwitcher.setVisibility(GONE);
            mSaldoSwitcherViewPagerDotIndicator.setVisibility(GONE);
            return;
        }
        List<PaymentMethod> instances;

        if (instanceController.getState().equals(BaseModel.State.READY)) {
            mSaldoError.setVisibility(GONE);
            instances = instanceController.fetch("main");
        } else {
            return;
        }

        mSaldoWaiting.setVisibility(GONE);
        mSaldoSwitcher.setVisibility(VISIBLE);

        for (PaymentMethod instance : instances) {
            View view = null;

            assert inflater != null;
            view = inflater.inflate(R.layout.main_view_item_generic, null);

            LompsaTextView label = view.findViewById(R.id.bank_account_label);
            LompsaTextView value = view.findViewById(R.id.bank_account_balance);
            LompsaImageView leftPanelIcon = view.findViewById(R.id.mainview_leftpanel_iconnew);
            LompsaImageView rightPanelIcon = view.findViewById(R.id.mainview_rightpanel_iconnew);

            ItemTag itemTag = new ItemTag();

            PaymentMethod.Details item = instance.details;

            // title carries settings.id; updateBalance uses it to find this page again.
            if (!(instance.settings == null || instance.settings.id == null)) {
                itemTag.title = instance.settings.id;
            }
            switch (instance.type) {
                case "account":
                    // Accounts and cards get a page only when they have no settings or active
                    // settings. onItemRemoved sets active to false, which removes the page on the
                    // next rebuild.
                    if (instance.settings == null || instance.settings.active) {
                        if (instance.settings != null) {
                            // hidden takes the value of showInMainView, or false without settings.
                            // The balance text is visible when hidden is true and gone when it is
                            // false.
                            itemTag.hidden = instance.settings.showInMainView;

                        } else {
                            itemTag.hidden = false;
                        }

                        label.setText(item.name);
                        itemTag.label = item.name;
                        // The balance is divided by 100 before formatting; for example, 12345 is
                        // formatted as 123.45.
                        value.setText(CurrencyFormatter.format(item.balance.doubleValue() / 100.0));

                        if (itemTag.hidden) {
                            value.setVisibility(VISIBLE);
                        } else {
                            value.setVisibility(GONE);
                        }

                        itemTag.type = "account";
                        itemTag.accountId = item.accountNumber;
                        itemTag.label = item.name;
                        view.setTag(itemTag);

                        leftPanelIcon.setVisibility(VISIBLE);
                        rightPanelIcon.setVisibility(VISIBLE);

                        mSaldoViews.add(view);
                    }
                    break;
                // Label and left icon are set before the active check, but an inactive card's view
                // is never added to the list.
                case "card":
                    label.setText(item.name);
                    itemTag.label = item.name;
                    leftPanelIcon.setVisibility(VISIBLE);

                    if (instance.settings == null || instance.settings.active) {
                        if (instance.settings != null) {
                            itemTag.hidden = instance.settings.showInMainView;
                        } else {
                            itemTag.hidden = false;
                        }

                        if (item.balance != null) {
                            value.setText(CurrencyFormatter.format(item.balance.doubleValue() / 100.0));

                            if (itemTag.hidden) {
                                value.setVisibility(VISIBLE);
                            } else {
                                value.setVisibility(GONE);
                            }
                        }

                        if (item.accountNumber != null) {
                            itemTag.accountId = item.accountNumber;
                        }

                        // Status 0 makes the type tokenized_card, otherwise card. The type decides
                        // whether the right icon is shown and which entries the options sheet
                        // offers.
                        if (itemTag.type == null) {
                            itemTag.type = item.status.intValue() == 0 ? "tokenized_card" : "card";
                        }
                        itemTag.cardNumber = item.cardNumber;

                        itemTag.amount = item.balance;

                        view.setTag(itemTag);

                        // For status-0 cards, the value text becomes the third and fourth
                        // space-separated groups of the normalised, grouped card number, with
                        // lowercase x turned into *.
                        if (item.status.intValue() == 0) {
                            if (item.cardNumber != null && item.cardNumber.length() != 0) {
                                String rawExpire = CardNumberFormatter.normalize(item.cardNumber).replace("x", "*");
                                rawExpire = CardNumberFormatter.group(rawExpire, " ");
                                String[] expire = rawExpire.split(" ");
                                String expireDate = expire[2] + " " + expire[3];
                                label.setText(item.name);
                                value.setText(expireDate);
                                value.setVisibility(VISIBLE);
                            }
                        }

                        if (itemTag.type != null && itemTag.type.equals("card")) {
                            rightPanelIcon.setVisibility(VISIBLE);
                        }
                        mSaldoViews.add(view);
                    }
                    break;
                // Credit pages use another layout and are typed limiitti for the touch listener.
                // Status code 4 shows the activation prompt with an empty extra and marks the
                // limit unavailable. Any other code shows the negated balance and uses creditName
                // as extra.
                case "credit":
                    view = inflater.inflate(2131558589, null);

                    label = view.findViewById(R.id.bank_account_label);
                    value = view.findViewById(R.id.bank_account_balance);
                    LompsaImageView limitIcon = view.findViewById(2131362856);

                    if (item.creditStatus.code.intValue() != 4) {
                        double amount = (item.balance.doubleValue() / 100.0d);
                        // Only non-zero amounts are negated, so a zero balance never becomes -0.0.
                        // Example: a balance of 5000 is shown as -50.00.
                        if (amount != 0) {
                            amount = -amount;
                        }
                        value.setText(CurrencyFormatter.format(amount));
                        value.setVisibility(VISIBLE);
                        label.setText(item.creditName);
                        limitIcon.setImageDrawable(getResources().getDrawable(R.drawable.calendar, null));
                        // A balance status code other than 1 switches to the shade text colour and
                        // the peach icon.
                        if (item.balanceStatus.code.intValue() != 1) {
                            value.setTextColor(getResources().getColor(R.color.boardColorShade, null));
                            limitIcon.setImageDrawable(getResources().getDrawable(R.drawable.calendar_peach, null));
                        }

                        // The value text auto-sizes uniformly between 12 and 16 sp in 1 sp steps
                        // so that long amounts fit.
                        TextViewCompat.setAutoSizeTextTypeWithDefaults(value, 1);
                        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(value, 12, 16, 1, TypedValue.COMPLEX_UNIT_SP);
                        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                        itemTag.label = item.creditName;
                        itemTag.type = "limiitti";
                        itemTag.extra = item.creditName;
                        view.setTag(itemTag);
                        mSaldoViews.add(view);
                    } else {
                        limitIcon.setImageDrawable(getResources().getDrawable(R.drawable.calendar, null));
                        value.setVisibility(GONE);

                        label.setMaxLines(2);
                        label.setText(menuPage.getContext().getResources().getString(R.string.set_limit_activate_label));
                        itemTag.type = "limiitti";
                        itemTag.extra = "";
                        LimitApplication.getInstance().available = false;
                        view.setTag(itemTag);
                        mSaldoViews.add(view);
                    }
                    break;
                case "add_new":
                    // add_new produces a page only for status 4. It is the same activation prompt
                    // as a status-4 credit, but it marks the limit available, so a tap opens the
                    // apply intro page. Since LimitApplication.available is one shared flag, the
                    // last credit or add_new page processed sets it for all limit pages.
                    if (item.status.intValue() == 4) {
                        view = inflater.inflate(2131558589, null);

                        label = view.findViewById(R.id.bank_account_label);
                        value = view.findViewById(R.id.bank_account_balance);
                        itemTag.extra = "";
                        itemTag.type = "limiitti";

                        value.setVisibility(GONE);

                        label.setMaxLines(2);
                        label.setText(menuPage.getContext().getResources().getString(R.string.set_limit_activate_label));
                        ((LompsaImageView) view.findViewById(2131362856)).setImageDrawable(getResources().getDrawable(R.drawable.calendar, null));
                        LimitApplication.getInstance().available = true;
                        view.setTag(itemTag);
                        mSaldoViews.add(view);
                    }
                    break;
            }
            // The tag is read from the view actually built. Skipped items have an untagged view,
            // so their listener gets a null tag and does nothing.
            ItemTag tagged = ((ItemTag) view.getTag());

            leftPanelIcon.setOnClickListener(new View.OnClickListener() {
                public ItemTag tag = tagged;

                @Override
                public final void onClick(View v) {
                    // The icon is disabled on tap and re-enabled by EnableClickRunnable after 1
                    // second, so a quick double tap cannot open two sheets.
                    v.setClickable(false);
                    if (tag != null && tag.type != null) {
                        if (tag.type.equals("account") || tag.type.equals("card") || tag.type.equals("tokenized_card")) {
                            List<Object> list = new ArrayList<>();
                            NotificationContent editItem = new NotificationContent();
                            // Tokenized cards get only the remove entry. Accounts and cards also
                            // get a show/hide entry whose title and icon follow the current hidden
                            // flag.
                            if (!tag.type.equals("tokenized_card")) {
                                if (tag.hidden) {
                                    editItem.title = menuPage.getContext().getResources().getString(R.string.account_hidden_label);
                                    editItem.icon = getResources().getDrawable(R.drawable.hidden_icon, null);
                                } else {
                                    editItem.title = menuPage.getContext().getResources().getString(R.string.account_show_label);
                                    Drawable drawable = getResources().getDrawable(R.drawable.visible_icon_copy, null).mutate();
                                    drawable.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.boardColor, null), PorterDuff.Mode.MULTIPLY));
                                    editItem.icon = drawable;
                                }
                                list.add(editItem);
                            }
                            NotificationContent removeItem = new NotificationContent();
                            removeItem.title = menuPage.getContext().getResources().getString(R.string.account_remove_label);
                            removeItem.icon = getResources().getDrawable(R.drawable.delete_icon, null);
                            list.add(removeItem);


                            OptionList listMenu = new OptionList(list);
                            listMenu.listener = new ListMenuClickListener(MainViewSaldoViewer.this, tag);

                            String labelStr = "";
                            if (tag.label != null) {
                                labelStr = tag.label;
                            }
                            // Any type other than account uses formatCardDate as the header, which
                            // is empty if formatting fails.
                            if (!tag.type.equals("account")) {
                                labelStr = formatCardDate(tag.cardNumber, tag.amount);
                            }
                            // Stored before showing, so that outside listeners can reach the
                            // current sheet through getPendingAction.
                            pendingAction = new OptionsSheet(listMenu, labelStr);

                            getPendingAction(MainViewSaldoViewer.this).show(Pivo.getMainActivity().getSupportFragmentManager(), getPendingAction(MainViewSaldoViewer.this).getSheetTag());
                        }
                    }
                    new Handler().postDelayed(new EnableClickRunnable(v), 1000);
                }
            });
        }

        // With categories enabled, the category page is inserted at index 0, ahead of all payment
        // pages.
        if (AppConfig.showCategories) {
            updateCategory(mSaldoViews, null);
        }
    }

    /**
     * Builds the sheet header from the third and fourth space-separated groups of the normalised,
     * grouped card number, plus the amount divided by 100. Any exception, such as a null amount or
     * fewer than four groups, yields the empty string.
     */
    private static String formatCardDate(String cardNumber, Long pendingBalance) {
        String label = "";
        try {
            String rawExpire = CardNumberFormatter.normalize(cardNumber).replace("x", "*");
            rawExpire = CardNumberFormatter.group(rawExpire, " ");
            String[] expire = rawExpire.split(" ");
            String expireDate = expire[2] + " " + expire[3];

            String sum = CurrencyFormatter.format(pendingBalance.longValue() / 100.0);

            label = expireDate + ", " + sum;
        } catch (Exception e) {
        }
        return label;
    }

    /**
     * Sends the changed settings in an AccountSettingsRequest. On success the response is stored
     * in PaymentMethodsModel, its settings are synced and the pages are rebuilt through refresh.
     */
    private void fetchDetails(final PaymentMethod instance) {
        ApiClient.send(new AccountSettingsRequest(instance.settings.id, instance), new ApiClient.Callback() {

            @Override
            public final void onSuccess(BaseResponse result) {
                AccountDetailResponse response = (AccountDetailResponse) result;

                PaymentMethodsModel provider = ServiceLocator.get(PaymentMethodsModel.class);

                // A response without args falls back to the original instance, and an empty or
                // null type on that instance is set to card.
                if (response.args == null) {
                    String type = instance.type;
                    if (type == null || type.length() == 0) {
                        instance.type = "card";
                    }
                    response.args = instance;
                }
                provider.store(response);
                provider.sync(response.args.settings);

                refresh();
            }

            @Override
            public final void onError(ApiError error) {
                // Errors with errorInfo show a dialog with whichever localized title and body are
                // non-empty. Other errors are handed to showError with menuPage.
                if (error.errorInfo != null) {
                    PDialog.Builder builder = PDialog.builder(Pivo.getInstance());
                    if (!(error.errorInfo.localizedTitle == null || error.errorInfo.localizedTitle.length() == 0)) {
                        builder.title = error.errorInfo.localizedTitle;
                    }
                    if (!(error.errorInfo.localizedDescription == null || error.errorInfo.localizedDescription.length() == 0)) {
                        builder.body = error.errorInfo.localizedDescription;
                    }
                    builder.show();
                    return;
                }
                error.showError(menuPage);
            }

            @Override
            public final void onComplete() {

            }
        });
    }

    /**
     * Rebuilds the pages without replacing the adapter or listeners, so refreshSwitcher must
     * already have set the adapter.
     */
    public final void refresh() {
        populateSwitcher();
        mSaldoSwitcher.getAdapter().notifyDataSetChanged();
    }

    /**
     * Finds the PaymentMethod behind a tag: cards and tokenized cards by card number, accounts by
     * account id. Any other type, such as category or limiitti, gives null.
     */
    private static PaymentMethod findEnabled(ItemTag tag) {
        PaymentMethodsModel provider = ServiceLocator.get(PaymentMethodsModel.class);
        switch (tag.type) {
            case "tokenized_card":
            case "card":
                return provider.findPaymentMethod(tag.cardNumber);
            case "account":
                PaymentMethod fake = provider.findPaymentMethod(tag.accountId);
                return fake;
            default:
                break;
        }
        return null;
    }

    /** Set once the pages have been built from the loaded items; cleared by the main view's reset. */
    public boolean loaded;

    /**
     * Drops the pages (the main view has no accounts to show in its state).
     */
    public final void clear() {
        if (mSaldoSwitcher.getAdapter() != null) {
            ((ViewListPagerAdapter) mSaldoSwitcher.getAdapter()).views.clear();
            mSaldoSwitcher.getAdapter().notifyDataSetChanged();
        }
    }

    public final void hideWaiting() {
        mSaldoWaiting.setVisibility(GONE);
    }

    public final void showError() {
        mSaldoError.setVisibility(VISIBLE);
    }

    public final void showLoading() {
        mSaldoSwitcher.setVisibility(GONE);
        mSaldoError.setVisibility(GONE);
        mSaldoWaiting.setVisibility(VISIBLE);
    }

    /**
     * Always records the result and sets dataPending. If the adapter exists, it redraws the
     * category page at index 0 right away; otherwise populateSwitcher draws it on the next build
     * by reading dataPending.
     */
    public final void setData(CategoryMonthFetchedEvent data) {
        if (mSaldoSwitcher.getAdapter() != null) {
            dataPending = true;
            pendingData = data;
            updateCategory(null, data);
            mSaldoSwitcher.getAdapter().notifyDataSetChanged();
        } else {
            pendingData = data;
            dataPending = true;
        }
    }

    /**
     * Works in two modes. With views null (from setData), it redraws the chart in the existing
     * page at index 0: bars when data has no error, the empty row otherwise. With a list (from
     * populateSwitcher), it inflates a new category page, draws bars if a result is pending or
     * shows the label if not, and inserts the page at index 0.
     */
    private void updateCategory(List<View> views, CategoryMonthFetchedEvent data) {
        if (views == null) {
            List<View> mSaldoViews = ((ViewListPagerAdapter) Objects.requireNonNull(mSaldoSwitcher.getAdapter())).views;
            // Page 0 is the one a previous populate inserted here; with no pages there is nothing
            // to redraw.
            if (mSaldoViews.isEmpty()) return;
            LinearLayout mSaldoChartLayout = mSaldoViews.get(0).findViewById(R.id.insights_chartlayout);
            View chartLabel = mSaldoViews.get(0).findViewById(R.id.insights_label);
            if (chartLabel != null) {
                chartLabel.setVisibility(GONE);
            }
            if (data.error == null) {
                addBars(mSaldoChartLayout);
            } else {
                addEmptyRow(mSaldoChartLayout);
            }
            return;
        }

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View category = inflater.inflate(R.layout.main_view_category_generic, null);

        LinearLayout mSaldoChartLayout = (LinearLayout) category.findViewById(R.id.insights_chartlayout);

        View chartLabel = category.findViewById(R.id.insights_label);
        if (dataPending) {
            chartLabel.setVisibility(GONE);
            if (data == null) {
                addBars(mSaldoChartLayout);
            } else {
                addEmptyRow(mSaldoChartLayout);
            }
        } else {
            if (chartLabel != null) {
                chartLabel.setVisibility(VISIBLE);
            }
        }

        ItemTag itemTag = new ItemTag();
        itemTag.type = "category";
        itemTag.extra = false;

        category.setTag(itemTag);

        views.add(0, category);
    }

    /**
     * Replaces the chart contents with the no-data row, tints its image with the shade colour and
     * sets the no-data text.
     */
    private void addEmptyRow(LinearLayout mSaldoChartLayout) {
        mSaldoChartLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.main_view_empty_generic, null);
        mSaldoChartLayout.addView(view);
        LompsaImageView img = view.findViewById(R.id.main_view_empty_img);
        img.getDrawable().setTint(getResources().getColor(R.color.boardColorShade, null));
        LompsaTextView text = view.findViewById(R.id.main_view_empty_text);
        text.setText(getResources().getText(R.string.category_view_no_data).toString());
    }

    /**
     * Draws five bar slots from month 0 of BudgetService's category months. Any failure while
     * reading that data shows the empty row instead.
     */
    private void addBars(LinearLayout mSaldoChartLayout) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        BudgetService budgetController = ServiceLocator.get(BudgetService.class);

        List<CategorySpending> categories;

        try {
            HashMap<Integer, CategoryMonth> reviewModelMap = budgetController.getCategoryMonths();
            categories = reviewModelMap.get(0).summary.categories;
        } catch (Exception e) {
            new CategoryMonthFetchedEvent(new ApiError(), 0);
            addEmptyRow(mSaldoChartLayout);
            return;
        }

        int max = categories.isEmpty() ? 0 : maxAmount(categories);

        final int THUMB_MAX_HEIGHT = (int) DisplayUtils.dpToPx(50f);
        final int THUMB_MIN_HEIGHT = (int) DisplayUtils.dpToPx(10f);

        // The chart width is 60% of the screen minus two of each margin dimension. Five 12 dp bars
        // share it with six equal gaps, and half the integer-division remainder goes before the
        // first bar. Example: width 605 and bar 36 give gaps of (605-180)/6 = 70 and a first
        // margin of (605-530-70)/2 = 2.
        int width = (int) (ScreenSize.width() * 0.6
                - getResources().getDimensionPixelSize(R.dimen.category_margin_and_padding) * 2
                - getResources().getDimensionPixelSize(R.dimen.category_left_right_margins) * 2);
        int barWidth = (int) DisplayUtils.dpToPx(12f);
        int barMargins = (width - (barWidth * 5)) / 6;
        int barRightMarging = (width - ((barWidth + barMargins) * 5) - barMargins) / 2;

        mSaldoChartLayout.removeAllViews();

        if (categories.isEmpty()) {
            View view = inflater.inflate(R.layout.main_view_empty_generic, null);
            mSaldoChartLayout.addView(view);
            return;
        }

        mSaldoChartLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        // There are always five slots; slots past the end of the list get a tinted placeholder and
        // a hidden thumb.
        for (int index = 0; index < 5; index++) {

            CategorySpending category = index > categories.size() - 1 ? null : categories.get(index);

            View view = inflater.inflate(R.layout.main_view_sum_generic, null);
            LompsaImageView bar = view.findViewById(R.id.main_view_bar);
            ConstraintLayout.LayoutParams barParams = (ConstraintLayout.LayoutParams) bar.getLayoutParams();
            barParams.leftMargin = (index == 0) ? barRightMarging : barMargins;
            bar.setLayoutParams(barParams);

            LompsaImageView thumb = view.findViewById(R.id.main_view_bar_thumb);
            if (category != null) {
                // Thumb height runs from 10 to 50 dp, scaled by amount/max. A single category gets
                // full height, and the uncategorized entry always gets the minimum. Example:
                // amount 300 and max 600 give h = 0.5, so the height is 10 + 40 × 0.5 = 30 dp.
                double h = 1;
                if (categories.size() != 1) {
                    h = ((double) (category.amount.intValue() - 0) / (max + 0 - 0));
                }

                Drawable circle = getResources().getDrawable(CategoryIcons.iconFor(category), null).mutate();
                circle.setTint(getResources().getColor(R.color.cardBackgroundColor, null));

                final int height = !category.categoryId.equals(BudgetService.UNCATEGORIZED_ID) ? (int) ((THUMB_MAX_HEIGHT - THUMB_MIN_HEIGHT) * h) + THUMB_MIN_HEIGHT : THUMB_MIN_HEIGHT;
                ViewGroup.LayoutParams thumbParams = thumb.getLayoutParams();
                thumbParams.height = height;
                thumb.setLayoutParams(thumbParams);

                bar.setImageDrawable(circle);
            } else {
                thumb.setVisibility(GONE);
                Drawable placeholder = bar.getDrawable().mutate();
                placeholder.setTint(getResources().getColor(R.color.boardLineColor, null));
                bar.setImageDrawable(placeholder);
            }

            mSaldoChartLayout.addView(view);
        }
    }

    /**
     * Returns the largest amount among categorized entries, starting from 0, so negative amounts
     * or a list with only the uncategorized entry give 0.
     */
    private static int maxAmount(List<CategorySpending> values) {
        int max = 0;
        for (CategorySpending val : values) {
            if (val.amount.intValue() > max && !val.categoryId.equals(BudgetService.UNCATEGORIZED_ID)) {
                max = val.amount.intValue();
            }
        }
        return max;
    }

    /**
     * Switches to the waiting view and restarts PaymentMethodsModel with null arguments.
     */
    @OnClick(R.id.saldo_items_failed_retry_btn)
    protected void onMainViewItemsRetryClicked() {
        PaymentMethodsModel controller = ServiceLocator.get(PaymentMethodsModel.class);
        mSaldoSwitcher.setVisibility(GONE);
        mSaldoError.setVisibility(GONE);
        mSaldoWaiting.setVisibility(VISIBLE);

        controller = ServiceLocator.get(PaymentMethodsModel.class);
        controller.start(null);
    }



    /**
     * Asks the user to confirm removal: accepting hands the tag to RemoveConfirmListener, and
     * cancelling uses the shared no-op listener.
     */
    public static void showConfirmDialog(MainViewSaldoViewer viewer, MainViewSaldoViewer.ItemTag itemTag) {

        PDialog.Builder builder = PDialog.builder(viewer.getContext());
        builder.title = builder.context.getString(R.string.account_remove_confirm_header);
        builder.body = builder.context.getString(R.string.account_remove_confirm_body);

        String positiveText = viewer.menuPage.getContext().getResources().getString(R.string.yes);
        RemoveConfirmListener listener = new RemoveConfirmListener(viewer, itemTag);
        builder.acceptText = positiveText;
        builder.acceptListener = listener;

        String negativeText = viewer.menuPage.getContext().getResources().getString(R.string.cancel);
        NoOpClickListener listener2 = NoOpClickListener.INSTANCE;
        builder.cancelText = negativeText;
        builder.cancelListener = listener2;
        builder.show();
    }

    /**
     * Toggles visibility by setting showInMainView to the opposite of the tag's hidden flag, then
     * sends the change through fetchDetails. A method without settings is left unchanged.
     */
    public static void onItemSelected(MainViewSaldoViewer viewer, ItemTag itemTag) {
        PaymentMethod instance = findEnabled(itemTag);
        if (instance.settings == null) {
            return;
        }
        instance.settings.showInMainView = !itemTag.hidden;
        viewer.fetchDetails(instance);
    }

    /**
     * Disables the menu page's swiping while z is true and re-enables it when z is false.
     */
    public static void applyVisibility(MainViewSaldoViewer viewer, boolean z) {
        viewer.menuPage.setSwipeEnabled(!z);
    }

    /**
     * Shows an animator's integer value divided by 100 as currency, matching the
     * ValueAnimator.ofInt values in updateBalance; for example, 1234 is formatted as 12.34.
     */
    public static void updateAnimatedText(LompsaTextView view, ValueAnimator valueAnimator) {
        view.setText(CurrencyFormatter.format(((Integer) valueAnimator.getAnimatedValue()).intValue() / 100.0));
    }

    /**
     * Marks the method inactive and sends it; populateSwitcher then skips that account or card on
     * the rebuild after success.
     */
    public static void onItemRemoved(MainViewSaldoViewer viewer, ItemTag itemTag) {
        PaymentMethod instance = findEnabled(itemTag);
        if (instance.settings == null) {
            return;
        }
        instance.settings.active = false;
        viewer.fetchDetails(instance);
    }

    public static void noop() {

    }

    /**
     * Gives outside code the sheet created by the last left-icon tap; it is null before any tap.
     */
    public static OptionsSheet getPendingAction(MainViewSaldoViewer object) {
        return object.pendingAction;
    }

    /**
     * Scroller that ignores the requested duration and always scrolls in a fixed time.
     */
    public static final class SlowScroller extends Scroller {
        /**
         * The fixed time is 500 ms, used by both startScroll overloads.
         */
        private int duration = 500;

        public SlowScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public final void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }

    /**
     * Per-page metadata attached with setTag. type selects the tap and options behaviour (account,
     * card, tokenized_card, limiitti or category), and hidden holds showInMainView.
     */
    public static final class ItemTag {
        private ItemTag() {
        }

        public String type;
        String label;
        String title;
        String accountId;
        String cardNumber;
        Long amount;
        boolean hidden;
        /**
         * A String on limit pages, where empty means the activation prompt, and false on the
         * category page.
         */
        Object extra;
    }
}
