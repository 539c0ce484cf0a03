/*
 * Drives the balance-graph page through its loading, error and loaded states. The account
 * manager's state and the graph data events decide whether the page shows the graph, a bouncing
 * spinner, or an error view with an optional log-out button. While loading, the spinner falls and
 * rises between random screen heights through animateSpinnerBounce and animateSpinnerReturn, which
 * start each other from their end callbacks and share spinnerOffset, spinnerOffsetEnd and
 * spinnerTop. The loop ends in hideSpinner once data exists and a move finishes past the
 * container's top offset, or settles into a question-mark icon when errorText is set. Every
 * progress callback keeps spinnerTop equal to the current translation, so updateSpinnerShadow can
 * scale and fade the floor shadow to match the spinner's height.
 */
package fi.op.android.lompsa.pagecontent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.page.PageTitle;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.balancegraph.BalanceGraphContainerView;
import fi.op.android.lompsa.widget.balancegraph.BalanceGraphScrollView;
import fi.op.android.lompsa.widget.balancegraph.BalanceGraphContainerView$8;

import java.util.List;
import java.util.Random;

import common.AccountInfo;
import common.AccountManager;
import o.BaseModel;
import common.AnimationTiming;
import common.ColorTools;
import common.DisplayUtils;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import core.CrashReporter;
import o.EventBus;
import common.ViewAnimations;
import common.GraphDataFetchedEvent;
import common.GraphDataUpdatedEvent;
import common.GraphState;
import fi.op.android.lompsa.worker.InActivityWorker;
import org.greenrobot.eventbus.Subscribe;
import o.Layout;
import common.ProgressInterpolator;
import o.PaymentMethodsModel;
import common.ServiceLocator;
import common.ShadowDrawable;
import o.ScreenSize;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import o.TextFormatter;

/**
 * Menu page content.
 * This is the class that handles the main page balance graphs.
 */
@Layout(R.layout.graph_pager_page_content)
public class MenuBalanceGraphContent extends MenuPageContent
        implements BalanceGraphScrollView.PeekModeListener, BalanceGraphContainerView.Callback {

    /**
     * Container of the balance graph and its scroll view.
     */
    @BindView(R.id.graph_container)
    protected BalanceGraphContainerView mBalanceGraphContainerView;

    // error view
    private View errorView;
    // details view
    private View detailsView;

    /**
     * Sidescroll peek state.
     */
    private BalanceGraphScrollView.PeekMode peekState = BalanceGraphScrollView.PeekMode.NONE;
    // general handler, its pending callbacks are cleared when the error state changes
    private Handler handler = new Handler();

    /**
     * Balance number text.
     */
    @BindView(R.id.graph_balance_number)
    protected LompsaTextView mBalanceNumber;

    // loading indicator bits
    @BindView(R.id.graph_loading_shadow)
    protected View mLoadingIndicatorShadow;
    /**
     * The frame that every spinner TranslateAnimation moves; its visibility is what
     * isSpinnerVisible reports and what hideSpinner checks before moving it.
     */
    @BindView(R.id.graph_loading_indicator)
    protected FrameLayout mLoadingIndicator;
    /**
     * Holds the spinner bitmap, or the question-mark icon in the error state, and fades out when
     * an account bitmap replaces it.
     */
    @BindView(R.id.graph_loading_image1)
    protected ImageView mLoadingIndicatorImage1;
    /**
     * Inner layer of the spinner, tinted with GraphState.spinnerInnerColor; it is hidden by the
     * error icon and when an account bitmap is shown.
     */
    @BindView(R.id.graph_loading_image1_inner)
    protected ImageView mLoadingIndicatorImage1Inner;
    /**
     * Second layer for cross-fades: it is transparent while loading and receives the account
     * bitmap during the glide, or the spinner bitmap on a theme change.
     */
    @BindView(R.id.graph_loading_image2)
    protected ImageView mLoadingIndicatorImage2;

    // Position of the spinner when the current "bounce" ends
    float spinnerOffsetEnd;
    // Position of the spinner when the current "bounce" begins
    float spinnerOffset;
    // Spinner top offset, as used in the animations
    float spinnerTop = 0;
    // Number of spinner bounces since the counter was last reset
    int spinnerAnimationCount = 0;

    /**
     * Parent that the error view is added to the first time it is displayed.
     */
    @BindView(R.id.graph_root_layout)
    protected RelativeLayout mRootLayout;

    // variables for error display
    private String errorText = "";
    /**
     * Button text and action for the error view; setErrorTextToShow sets both or clears both, and
     * the spinner loop passes them on together with errorText.
     */
    private String errorActionText = null;
    private Runnable errorAction = null;

    /**
     * Constructor.
     * Constructs the page content
     *
     * @param page the page in question
     */
    public MenuBalanceGraphContent(Page page) {
        super(page);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void onViewReady(View android) {
        // layoutShadow reads this view's width and height, and it also picks the first visible
        // state through showLoadedGraph.
        super.onViewReady(android);
        layoutShadow(android);
    }

    /**
     * Centers the shadow drawable horizontally and places it near the bottom: left = (width -
     * intrinsic width) / 2, and top = height - intrinsic height - GraphState.shadowBottomOffset +
     * half the bottom bar height. For example, a width of 1080 with a 200 px wide drawable gives
     * left 440. The shadow is then hidden until showSpinner shows it, and the method ends by
     * choosing the page state.
     */
    private void layoutShadow(View android) {
        // The background must be the ShadowDrawable installed by onViewCreated or
        // onGraphDataUpdateEvent, or this cast fails.
        ShadowDrawable spinnerShadowDrawable = (ShadowDrawable) mLoadingIndicatorShadow.getBackground();
        int spinnerShadowOffset = (int) mBalanceGraphContainerView.getResources()
                .getDimension(R.dimen.bottom_nav_bar_height);

        float spinnerShadowDrawableTop = (android.getWidth()
                - spinnerShadowDrawable.getIntrinsicWidth()) / 2f;
        float spinnerShadowDrawableBottom = android.getHeight()
                - spinnerShadowDrawable.getIntrinsicHeight()
                - GraphState.shadowBottomOffset + spinnerShadowOffset / 2f;

        spinnerShadowDrawable.left = spinnerShadowDrawableTop;
        spinnerShadowDrawable.top = spinnerShadowDrawableBottom;
        updateSpinnerShadow();
        mLoadingIndicatorShadow.setVisibility(View.GONE);
        showLoadedGraph();
    }

    /**
     * Chooses the page state from the AccountManager state. READY shows the graph at once with no
     * spinner, and FAILED shows the data error with a log-out action. Any other state starts the
     * spinner loop, which later ends in hideSpinner, onGraphLaidOut or an error.
     */
    private void showLoadedGraph() {
        AccountManager accountManager = ServiceLocator.get(AccountManager.class);
        if (accountManager.getState() == BaseModel.State.READY) {
            // Clearing the animation stops any running bounce so the frame can be hidden.
            mLoadingIndicator.setAnimation(null);
            mLoadingIndicator.setVisibility(View.GONE);
            mLoadingIndicatorShadow.setVisibility(View.GONE);
            mBalanceGraphContainerView.setVisibility(View.VISIBLE);
            // Builds the graph when the history came after the container was made (nothing else did).
            mBalanceGraphContainerView.updateData(null);
            // Pushes the name and number of GraphState's current account into the container before
            // it is shown.
            applyAccount(GraphState.getCurrentAccount());
            mBalanceGraphContainerView.scrollView.setPeekMode(BalanceGraphScrollView.PeekMode.NONE);
            // post queues the container's runnable on the scroll view's message queue, so it runs
            // after the visibility and peek changes above.
            mBalanceGraphContainerView.scrollView.post(new BalanceGraphContainerView$8(mBalanceGraphContainerView));
            if (mBalanceGraphContainerView.graphView != null) {
                mBalanceGraphContainerView.graphView.setDrawTodayRound(true);
            } else {
                // A missing graph view is reported and turned into a failed fetch event, whose
                // failure branch in onGraphDataFetchEvent shows the data error.
                CrashReporter.report(new Exception(), "MenuBalanceGraphContent",
                        "getBalanceGraphView == null");
                EventBus.post(new GraphDataFetchedEvent(false));
            }
        } else if (accountManager.getState() == BaseModel.State.FAILED) {
            setErrorTextToShow(getContext().getString(R.string.balance_graph_data_error), true);
        } else {
            showSpinner();
        }
    }

    /**
     * Details View setter.
     *
     * @param view details view
     */
    public void setDetailsView(View view) {
        // setAccount reads this view to apply theme colors, so it must be set before an account is
        // applied.
        this.detailsView = view;
        mBalanceGraphContainerView.setDetailsView(view);
    }

    /**
     * Set error text to be displayed.
     *
     * @param s text
     */
    public void setErrorTextToShow(String s) {
        setErrorTextToShow(s, false);
    }

    /**
     * Set error text to be displayed along with an optional "log out" action.
     *
     * @param text       to show
     * @param withLogout whether to show the log out action
     */
    public void setErrorTextToShow(String text, boolean withLogout) {
        // Unlocks page scrolling, drops pending handler callbacks, and disables and hides the
        // graph. It then stores the text and optional log-out action for the spinner loop to pick
        // up.
        page.setScrollLocked(false);
        handler.removeCallbacksAndMessages(null);
        errorText = text;
        // setAccount re-enables the scroll view.
        mBalanceGraphContainerView.scrollView.setDisabled(true);
        this.mBalanceGraphContainerView.setVisibility(View.INVISIBLE);
        if (withLogout) {
            errorActionText = getContext().getString(R.string.my_data_log_out);
            errorAction = new Runnable() {
                @Override
                public final void run() {
                    InActivityWorker.logout();
                }
            };
        } else {
            errorActionText = null;
            errorAction = null;
        }
        // With no spinner running, the error appears at once: the question-mark icon goes at 10%
        // of screen height and the text at 40%, for example 200 and 800 px on a 2000 px screen.
        // While the spinner runs, animateSpinnerBounce shows the stored error at the end of its
        // next fall instead.
        if (!isSpinnerVisible()) {
            spinnerTop = (int) (ScreenSize.height() * 0.1f);
            showErrorIcon();
            showErrorView(errorText, (int) (ScreenSize.height() * 0.4f),
                    errorActionText, errorAction);
        }
    }

    /**
     * Turns the spinner frame into a static question-mark icon at the current spinnerTop. Clearing
     * the animation and copying spinnerTop into the top margin keeps the icon where the last
     * translation left it, because showSpinner started the translations from a top margin of 0.
     */
    final void showErrorIcon() {
        mLoadingIndicator.setAnimation(null);
        ((RelativeLayout.LayoutParams) mLoadingIndicator.getLayoutParams()).topMargin = (int) spinnerTop;
        mLoadingIndicatorImage1
                .setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.graph_questionmark, null));
        DrawableCompat.setTint(
                mLoadingIndicatorImage1.getDrawable(), GraphState.themeColor);
        mLoadingIndicatorImage1Inner.setVisibility(View.GONE);
        mLoadingIndicator.getLayoutParams().width = GraphState.spinnerWidth;
        mLoadingIndicator.getLayoutParams().height = GraphState.spinnerHeight;
        mLoadingIndicator.requestLayout();
        mLoadingIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Account setter. also updates the app bar.
     *
     * @param viewID the account key, or null to clear the account
     */
    public void setAccount(String viewID) {
        // Clears the empty-graph flag and re-enables the scroll view that setErrorTextToShow
        // disabled.
        GraphState.setEmptyGraph(false);
        mBalanceGraphContainerView.scrollView.setDisabled(false);
        // A null key resets the page to no account: it clears the error, the app bar text and
        // image, the peek state, the container account and the balance data, then redraws the
        // graph.
        if (viewID == null) {
            handler.removeCallbacksAndMessages(null); // clear error state change
            errorText = "";
            PageTitle appbar = page.getPageTitle();
            appbar.getCurrentText().setText("");
            appbar.getImage().setImageBitmap(null);
            peekState = BalanceGraphScrollView.PeekMode.NONE;

            BalanceGraphContainerView scrollView = mBalanceGraphContainerView;
            scrollView.account = null;
            GraphState.setBalanceData((List) null);
            // graphView is dereferenced directly, so the container must already hold its graph
            // view here.
            scrollView.graphView.invalidate();

            scrollView.scrollView.setPeekMode(BalanceGraphScrollView.PeekMode.NONE);
        } else {
            errorText = ""; // clear error state
            // The displayed name comes from GraphState's current account, not from viewID. Without
            // a current account, nothing after the error reset changes.
            if (GraphState.getCurrentAccount() != null) {
                PaymentMethodsModel op = ServiceLocator.get(PaymentMethodsModel.class);
                String accountKey = GraphState.getCurrentAccount();
                String customerID;
                // An empty key gives an empty name; otherwise the name comes from the matching
                // payment method's details.
                if (accountKey == null || accountKey.length() == 0) {
                    customerID = "";
                } else if (accountKey.startsWith("FI")) {
                    customerID = op.findPaymentMethod(accountKey).details.name;
                } else {
                    customerID = op.findPaymentMethod(accountKey).details.name;
                }
                PageTitle appbar = page.getPageTitle();
                if (appbar != null) {
                    if (appbar.getTextSwitcher() != null) {
                        appbar.getTextSwitcher().setVisibility(View.VISIBLE);
                    }
                    if (appbar.getCurrentText() != null) {
                        appbar.getCurrentText().setText(TextFormatter.capitalize(customerID));
                        appbar.getCurrentText().setTextColor(0);
                    }
                }
                // Applying an account clears a right peek, while a left peek is kept.
                if (peekState == BalanceGraphScrollView.PeekMode.RIGHT) {
                    peekState = BalanceGraphScrollView.PeekMode.NONE;
                }
                // The theme color becomes main_blue_dark. When it changes, image2 gets the spinner
                // bitmap at full alpha and fades in over 300 ms as image1 fades out.
                // swapLoadingImages then fades image1 back in with the new tint.
                int newColor = getResources().getColor(R.color.main_blue_dark, null);
                if (GraphState.themeColor != newColor) {
                    mLoadingIndicatorImage2.setImageBitmap(GraphState.spinnerBitmap);
                    mLoadingIndicatorImage2.setAlpha(255);
                    ViewAnimations.animateVisibility(mLoadingIndicatorImage1,
                            View.GONE, 300, null);
                    ViewAnimations.animateVisibility(mLoadingIndicatorImage2,
                            View.VISIBLE, 300,
                            new AnimatorListenerAdapter() {
                                @Override
                                public final void onAnimationEnd(Animator animation) {
                                    swapLoadingImages(MenuBalanceGraphContent.this);
                                }
                            });
                }
                GraphState.themeColor = newColor;

                // detailsView must have been set through setDetailsView before this branch runs,
                // since it is dereferenced here.
                View rootLayout = detailsView.findViewById(R.id.details_root_layout);
                ImageView signalIndicatorIcon = detailsView.findViewById(R.id.details_signal_indicator_background);
                if (rootLayout != null) {
                    rootLayout.setBackgroundColor(GraphState.themeColor);
                }
                if (signalIndicatorIcon != null) {
                    // The signal indicator is multiplied by a color derived from the theme, then
                    // moved to the front of its parent so it draws above its siblings.
                    signalIndicatorIcon.setColorFilter(
                            ColorTools.indicatorColor(
                                    GraphState.themeColor),
                            PorterDuff.Mode.MULTIPLY);
                    signalIndicatorIcon.bringToFront();
                }
            }
        }
    }

    // **************************************************************************************************
    // Events: View 'loading one account' / 'no account'
    // **************************************************************************************************

    /**
     * Handles a graph data update.
     */
    @Subscribe
    public void onGraphDataUpdateEvent(GraphDataUpdatedEvent event) {
        // GraphState updates first. Then the graph is hidden, a fresh shadow drawable is
        // installed, and layoutShadow reruns with this content as the measured view, which ends
        // with showLoadedGraph picking the state again.
        GraphState.onGraphDataUpdated();

        // "loading account..."
        mBalanceGraphContainerView.setVisibility(View.INVISIBLE);
        ShadowDrawable shadowDrawable = new ShadowDrawable(getContext());
        mLoadingIndicatorShadow.setBackground(shadowDrawable);
        layoutShadow(this);
    }

    /**
     * Handles the result of a graph data fetch.
     */
    @Subscribe
    public void onGraphDataFetchEvent(GraphDataFetchedEvent graphDataComputed) {
        // On success, the account number from AccountManager becomes GraphState's current account,
        // which applyAccount and setAccount then read. On failure, the data error with log-out is
        // shown.
        if (graphDataComputed.success) {
            AccountManager accountManager = ServiceLocator.get(AccountManager.class);
            GraphState.setCurrentAccount(accountManager.getAccountNumber());
            applyAccount(GraphState.getCurrentAccount());
            // setAccount takes its name from GraphState, so the current account must be set before
            // this call or its naming branch is skipped.
            setAccount(accountManager.getAccountNumber());
        } else {
            setErrorTextToShow(getContext().getString(R.string.balance_graph_data_error), true);
            return;
        }
    }

    /**
     * Builds the AccountInfo the container shows. Keys starting with "FI" use the payment method's
     * account number, other keys use its card number, and both take its name. A null or empty key
     * leaves the AccountInfo as newly constructed.
     */
    private void applyAccount(String customerNumber) {
        PaymentMethodsModel op = ServiceLocator.get(PaymentMethodsModel.class);
        AccountInfo accountData = new AccountInfo();
        if (customerNumber != null && customerNumber.length() != 0) {
            if (customerNumber.startsWith("FI")) {
                accountData.number = op.findPaymentMethod(customerNumber).details.accountNumber;
                accountData.name = op.findPaymentMethod(customerNumber).details.name;
            } else {
                accountData.number = op.findPaymentMethod(customerNumber).details.cardNumber;
                accountData.name = op.findPaymentMethod(customerNumber).details.name;
            }
        }
        mBalanceGraphContainerView.setAccount(accountData);
    }

    // **************************************************************************************************
    // Error View display
    // **************************************************************************************************

    /**
     * Display error indicator.
     *
     * @param text       error text
     * @param labelTop   offset for text
     * @param actionText action button text, e.g. "log out"
     * @param action     runnable for action button
     */
    public final void displayErrorView(String text, int labelTop, String actionText, Runnable action) {
        // Public entry to showErrorView; the spinner loop calls it with the text and action stored
        // by setErrorTextToShow.
        showErrorView(text, labelTop, actionText, action);
    }


    /**
     * Keeps a single error view. The first call inflates menu_page_error_content without a parent
     * and adds it to the root layout, full width and centered. Later calls hide the existing view
     * and only move it to the new top margin. Either way, the view is filled in and faded in over
     * 500 ms.
     */
    @SuppressLint("InflateParams")
    private void showErrorView(String text, int labelTop, String actionText, final Runnable action) {
        if (errorView != null) {
            errorView.setAnimation(null);
            errorView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams imLp = (RelativeLayout.LayoutParams) errorView.getLayoutParams();
            imLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imLp.topMargin = labelTop;
            errorView.setLayoutParams(imLp);
            errorView.requestLayout();
        } else {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            errorView = inflater.inflate(R.layout.menu_page_error_content, null);
            errorView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams imLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imLp.topMargin = labelTop;
            mRootLayout.addView(errorView, imLp);
        }
        TextView errorViewText = errorView.findViewById(R.id.error_content_text);
        TextView errorViewButton = errorView.findViewById(R.id.error_content_button_text);
        LinearLayout errorViewContainer = errorView.findViewById(R.id.error_content_container);
        errorViewText.setText(text);
        // Action text turns the view into text plus a themed button: the container background is
        // dropped, the text's left padding is zeroed and it is left-aligned, and a click runs the
        // action. Without action text the button is hidden.
        if (actionText != null) {
            errorViewButton.setText(actionText);
            errorViewContainer.setBackground(null);
            errorViewText.setPadding(0, 0, 0, errorViewText.getPaddingBottom());
            if (action != null) {
                errorViewButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        action.run();
                    }
                });
            }
            errorViewButton.setBackgroundColor(GraphState.themeColor);
            errorViewButton.setVisibility(View.VISIBLE);
            errorViewText.setGravity(Gravity.LEFT);
        } else {
            errorViewButton.setVisibility(View.GONE);
        }
        ViewAnimations.animateVisibility(errorView, View.VISIBLE, 500, null);
    }

    // **************************************************************************************************
    // Spinner
    // **************************************************************************************************

    @Override
    public final boolean isSpinnerVisible() {
        // The error icon uses the same frame, so it counts as a visible spinner too.
        return mLoadingIndicator.getVisibility() == View.VISIBLE;
    }

    @Override
    public final void showSpinner() {

        // Hides any error view and puts the spinner bitmaps back into the frame at top margin 0,
        // with image2 transparent. It then shows the frame and its shadow and starts the first
        // fall.
        if (errorView != null) {
            errorView.setAnimation(null);
            errorView.setVisibility(View.GONE);
        }
        mBalanceGraphContainerView.setVisibility(View.INVISIBLE);
        ((RelativeLayout.LayoutParams) mLoadingIndicator.getLayoutParams()).topMargin = 0;
        mLoadingIndicatorImage1.setImageBitmap(GraphState.spinnerBitmap);
        mLoadingIndicatorImage1Inner.setImageBitmap(GraphState.spinnerInnerBitmap);
        mLoadingIndicatorImage1.setAlpha(255);
        mLoadingIndicatorImage1Inner.setVisibility(View.VISIBLE);
        mLoadingIndicatorImage2.setAlpha(0);
        mLoadingIndicatorImage1.getDrawable().setColorFilter(GraphState.themeColor,
                PorterDuff.Mode.MULTIPLY);
        mLoadingIndicatorImage1Inner.getDrawable().setColorFilter(GraphState.spinnerInnerColor, PorterDuff.Mode.MULTIPLY);
        mLoadingIndicator.getLayoutParams().width = GraphState.spinnerWidth;
        mLoadingIndicator.getLayoutParams().height = GraphState.spinnerHeight;
        mLoadingIndicator.requestLayout();
        mLoadingIndicator.setVisibility(View.VISIBLE);
        mLoadingIndicatorShadow.setVisibility(View.VISIBLE);

        // Define positions for animation and get it going.
        spinnerOffset = -GraphState.spinnerHeight; // - spinner size
        // The first fall starts one spinner height above the top and ends at a random 40% to 70%
        // of screen height, for example 800 to 1400 px on a 2000 px screen.
        spinnerOffsetEnd = randomTopHigh();
        Animation bounce = new TranslateAnimation(0, 0,
                spinnerOffset,
                spinnerOffsetEnd
        );
        bounce.setDuration(800);
        // The progress callback keeps spinnerTop equal to the translation so the shadow follows
        // it; for example, from -100 to 1000 at progress 0.5 it is 450.
        bounce.setInterpolator(new ProgressInterpolator(new ProgressInterpolator.ProgressListener() {
            @Override
            public final void onProgress(
                    float interpolatedValue) {
                spinnerTop = spinnerOffset + (spinnerOffsetEnd - spinnerOffset) * interpolatedValue;
                updateSpinnerShadow();
            }
        }));
        bounce.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                // The end of the first fall starts a rise, and the rise hands back to
                // animateSpinnerBounce, which forms the loop.
                animateSpinnerReturn(MenuBalanceGraphContent.this, false);
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }
        });
        mLoadingIndicator.startAnimation(bounce);
    }

    /**
     * Ends the loading state. The container always receives this content through updateData, but
     * the spinner is only moved when its frame is visible.
     */
    @Override
    public final void hideSpinner() {

        // Hide the loading graph spinner.
        mBalanceGraphContainerView.updateData(this);

        if (mLoadingIndicator.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each new fall or rise raises the count by one, and the loop's end callbacks need it
        // above 0 before calling hideSpinner.
        spinnerAnimationCount = 0;

        // Without graph data, the spinner and shadow just disappear, with no glide and no graph
        // fade-in.
        if (!GraphState.hasGraphData()) {
            mLoadingIndicator.setAnimation(null);
            mLoadingIndicator.setVisibility(View.GONE);
            mLoadingIndicatorShadow.setVisibility(View.GONE);
            return;
        }

        // With peeking turned off, the graph scrolls to its center offset while the spinner
        // travels.
        mBalanceGraphContainerView.scrollView.setPeekMode(BalanceGraphScrollView.PeekMode.NONE);
        mBalanceGraphContainerView.scrollView.smoothScrollTo(BalanceGraphContainerView.getCenterOffset(), 0);

        // The target is the container top offset, bottom bar height plus the graph area's top,
        // which is the same value getContainerTopOffset returns; for example, 168 + 300 = 468.
        final float targetTop = (int) mBalanceGraphContainerView.getResources().getDimension(
                R.dimen.bottom_nav_bar_height) + (int) GraphState.getBounds(
                GraphState.graphArea).top;
        Animation animation = new TranslateAnimation(0, 0, spinnerTop, targetTop);
        animation.setDuration(800);
        // startTop is captured because spinnerTop is rewritten on every frame.
        final float startTop = spinnerTop;
        animation.setInterpolator(new ProgressInterpolator(new ProgressInterpolator.ProgressListener() {
            @Override
            public final void onProgress(float x) {
                // Both branches give the same straight line, startTop + (targetTop - startTop) *
                // x; for example, going from 900 to 468 at x 0.25 gives 792.
                if (targetTop < startTop) {
                    float diff = (startTop - targetTop) * (1.0f - x);
                    MenuBalanceGraphContent.this.spinnerTop = targetTop + diff;
                } else {
                    float diff = (targetTop - startTop) * x;
                    MenuBalanceGraphContent.this.spinnerTop = startTop + diff;
                }
                updateSpinnerShadow();

                // When an account bitmap exists, image1 fades out as image2 fades in, and both are
                // re-tinted on each frame; at x 0.5 both get alpha 127.
                if (GraphState.getAccountBitmap() != GraphState.spinnerBitmap) {
                    mLoadingIndicatorImage1.setAlpha((int) (255.0f - (255.0f * x)));
                    if (mLoadingIndicatorImage1.getDrawable() != null) {
                        mLoadingIndicatorImage1.getDrawable().setColorFilter(GraphState.themeColor,
                                PorterDuff.Mode.MULTIPLY);
                    }
                    mLoadingIndicatorImage2.setAlpha((int) (255.0f * x));
                    if (mLoadingIndicatorImage2.getDrawable() != null) {
                        mLoadingIndicatorImage2.getDrawable().setColorFilter(GraphState.themeColor,
                                PorterDuff.Mode.MULTIPLY);
                    }
                }
                // From 80% progress on, while the container is still not visible, its content is
                // shown and the container fades in over 500 ms. The today marker stays off until
                // the glide ends.
                if (x >= 0.8f && mBalanceGraphContainerView.getVisibility() != View.VISIBLE) {
                    mBalanceGraphContainerView.graphView.setDrawTodayRound(false);
                    mBalanceGraphContainerView.contentView.setVisibility(View.VISIBLE);
                    ViewAnimations.animateVisibility(mBalanceGraphContainerView,
                            View.VISIBLE, 500, null);
                }
            }
        }));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
                // At the start of the glide, the account bitmap, if there is one, goes into
                // image2, sized to the bitmap and tinted. Otherwise the spinner's inner image
                // stays visible.
                if (GraphState.getAccountBitmap() != GraphState.spinnerBitmap) {
                    mLoadingIndicatorImage2.setImageBitmap(GraphState.getAccountBitmap());
                    mLoadingIndicatorImage2.getLayoutParams().width = GraphState.getAccountBitmap().getWidth();
                    mLoadingIndicatorImage2.getLayoutParams().height = GraphState.getAccountBitmap().getHeight();
                    mLoadingIndicatorImage2.requestLayout();
                    DrawableCompat.setTint(
                            mLoadingIndicatorImage2.getDrawable(), GraphState.themeColor);
                    mLoadingIndicator.requestLayout();
                    mLoadingIndicatorImage1Inner.setVisibility(View.INVISIBLE);
                } else {
                    mLoadingIndicatorImage1Inner.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                // When the glide ends, the frame and shadow are removed and the today marker is
                // drawn again.
                mLoadingIndicator.setAnimation(null);
                mLoadingIndicator.setVisibility(View.GONE);
                mLoadingIndicatorShadow.setVisibility(View.GONE);
                if (mBalanceGraphContainerView.graphView != null) {
                    mBalanceGraphContainerView.graphView.setDrawTodayRound(true);
                }
            }
        });
        mLoadingIndicator.startAnimation(animation);
    }

    // **************************************************************************************************
    // Spinner utils
    // **************************************************************************************************

    final float randomTopLow() {
        // Picks the end of a rise: a uniform integer between 10% and 40% of screen height, with
        // both ends included because nextInt gets max - min + 1. On a 2000 px screen that is 200
        // to 800, and it is always 800 while the error view is visible.
        int min = (int) (ScreenSize.height() * 0.1f);
        int max = (int) (min + ScreenSize.height() * 0.3f);
        int random = new Random().nextInt((max - min) + 1);
        return (errorView == null || errorView.getVisibility() != View.VISIBLE) ? random + min : max;
    }

    /**
     * Picks the end of a fall the same way, between 40% and 70% of screen height, for example 800
     * to 1400 px, or always the 70% value while the error view is visible.
     */
    private float randomTopHigh() {
        int max = (int) (ScreenSize.height() * 0.7f);
        int min = (int) (ScreenSize.height() * 0.4f);
        int random = new Random().nextInt((max - min) + 1);
        return (errorView == null || errorView.getVisibility() != View.VISIBLE) ? random + min : max;
    }

    // **************************************************************************************************
    // Balance Graph Container Utils
    // **************************************************************************************************

    /**
     * Get the top offset of the content when the container is displayed.
     *
     * @return value of the offset ("upper boundary").
     */
    public final int getContainerTopOffset() {
        // The loop's end callbacks compare spinnerTop with this value to decide whether to hide
        // the spinner.
        return (int) mBalanceGraphContainerView.getResources().getDimension(
                R.dimen.bottom_nav_bar_height) + (int) GraphState.getBounds(
                GraphState.graphArea).top;
    }

    /**
     * Graph container getter.
     *
     * @return BalanceGraphContainerView
     */
    public final BalanceGraphContainerView getGraphContainerView() {
        return mBalanceGraphContainerView;
    }

    /**
     * Maps spinnerTop into the container's coordinates by subtracting the space above it, screen
     * height minus container height, truncated to an int. For example, screen 2000, container 1500
     * and spinnerTop 800 give 300. GraphState turns that value into the shadow's scale and alpha,
     * and both the drawable and its view are invalidated so they redraw.
     */
    final void updateSpinnerShadow() {
        ShadowDrawable shadowDrawable = (ShadowDrawable) mLoadingIndicatorShadow.getBackground();
        float demoTop = (int) (spinnerTop - (ScreenSize.height() - mBalanceGraphContainerView.getHeight()));
        float shadowScale = GraphState.getShadowScale(demoTop);
        int shadowAlpha = GraphState.getShadowAlpha(demoTop);
        shadowDrawable.setAlpha(shadowAlpha);
        shadowDrawable.scale = shadowScale;
        shadowDrawable.invalidateSelf();
        mLoadingIndicatorShadow.invalidate();
    }

    // **************************************************************************************************
    // Sidescroll
    // **************************************************************************************************

    @Override
    public final void onPeekModeChanged(
            BalanceGraphScrollView.PeekMode peekMode) {
        // peekState changes only when the new mode differs from the stored one; setAccount also
        // clears it.
        if (!peekState.equals(peekMode)) {
            switch (peekMode) {
                case LEFT:
                    getContext().getString(R.string.seek_right);
                    break;
                case RIGHT:
                    getContext().getString(R.string.see_details);
                    break;
            }
            peekState = peekMode;
        }
    }

    @Override
    public final void onGraphLaidOut() {
        // Runs the same glide as hideSpinner, but without calling updateData or checking that the
        // spinner is visible, and with applyHideProgress driving each frame.
        spinnerAnimationCount = 0;

        if (!GraphState.hasGraphData()) {
            mLoadingIndicator.setAnimation(null);
            mLoadingIndicator.setVisibility(View.GONE);
            mLoadingIndicatorShadow.setVisibility(View.GONE);
            return;
        }

        mBalanceGraphContainerView.scrollView.setPeekMode(BalanceGraphScrollView.PeekMode.NONE);
        mBalanceGraphContainerView.scrollView.smoothScrollTo(BalanceGraphContainerView.getCenterOffset(), 0);

        final float targetTop = (int) mBalanceGraphContainerView.getResources().getDimension(R.dimen.bottom_nav_bar_height)
                + (int) GraphState.getBounds(GraphState.graphArea).top;

        Animation goingUp = new TranslateAnimation(0, 0, spinnerTop, targetTop);
        goingUp.setDuration(800);
        final float startTop = spinnerTop;
        // applyHideProgress sets the image alpha rather than the view alpha, and it leaves
        // contentView as it is.
        goingUp.setInterpolator(new ProgressInterpolator(x -> applyHideProgress(this, targetTop, startTop, x)));
        final MenuBalanceGraphContent content = this;
        goingUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
                if (GraphState.getAccountBitmap() != GraphState.spinnerBitmap) {
                    content.mLoadingIndicatorImage2.setImageBitmap(GraphState.getAccountBitmap());
                    content.mLoadingIndicatorImage2.getLayoutParams().width = GraphState.getAccountBitmap().getWidth();
                    content.mLoadingIndicatorImage2.getLayoutParams().height = GraphState.getAccountBitmap().getHeight();
                    content.mLoadingIndicatorImage2.requestLayout();
                    DrawableCompat.setTint(
                            content.mLoadingIndicatorImage2.getDrawable(), GraphState.themeColor);
                    content.mLoadingIndicator.requestLayout();
                    content.mLoadingIndicatorImage1Inner.setVisibility(View.INVISIBLE);
                } else {
                    content.mLoadingIndicatorImage1Inner.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                content.mLoadingIndicator.setAnimation(null);
                content.mLoadingIndicator.setVisibility(View.GONE);
                content.mLoadingIndicatorShadow.setVisibility(View.GONE);
                if (content.mBalanceGraphContainerView.graphView != null) {
                    content.mBalanceGraphContainerView.graphView.setDrawTodayRound(true);
                }
            }
        });
        mLoadingIndicator.startAnimation(goingUp);
    }

    /**
     * Hides the graph container and sets up the spinner shadow drawable.
     *
     * @param v View
     */
    @SuppressLint("InflateParams")
    @Override
    public final void onViewCreated(View v) {
        // The graph stays hidden until a state is chosen. The shadow view gets the ShadowDrawable
        // that layoutShadow and updateSpinnerShadow later cast its background to.
        mBalanceGraphContainerView.setVisibility(View.INVISIBLE);

        ShadowDrawable shadowDrawable = new ShadowDrawable(getContext());
        mLoadingIndicatorShadow.setBackground(shadowDrawable);
    }

    /**
     * Posts the swap to this content's queue. When it runs, image1 is re-tinted with the theme
     * color and fades in while image2 fades out over 300 ms, and image2 is then left fully
     * transparent, the state showSpinner also sets.
     */
    static void swapLoadingImages(MenuBalanceGraphContent content) {
        content.post(new Runnable() {
            @Override
            public final void run() {
                DrawableCompat.setTint(
                        content.mLoadingIndicatorImage1.getDrawable(), GraphState.themeColor);
                ViewAnimations.animateVisibility(content.mLoadingIndicatorImage1,
                        View.VISIBLE, 300, null);
                ViewAnimations.animateVisibility(content.mLoadingIndicatorImage2,
                        View.GONE, 300,
                        new AnimatorListenerAdapter() {
                            @Override
                            public final void onAnimationEnd(Animator animation) {
                                content.mLoadingIndicatorImage2.setAlpha(0);
                            }
                        });
            }
        });
    }

    /**
     * Moves the spinner from the start of the bounce back down, either to a random low position
     * or, when an error is shown, to the error position.
     */
    static void animateSpinnerReturn(final MenuBalanceGraphContent content, final boolean toError) {
        // The rise ends at 20% of screen height when it heads for the error icon (400 px on a 2000
        // px screen), and otherwise at randomTopLow.
        content.spinnerOffset = toError
                ? ScreenSize.height() * 0.2f
                : content.randomTopLow();
        Animation bounce = new TranslateAnimation(0, 0,
                content.spinnerOffsetEnd,
                content.spinnerOffset
        );
        // A rise toward the error takes 300 ms; normal rises use AnimationTiming's bounce
        // duration.
        if (toError) {
            bounce.setDuration(300);
        } else {
            bounce.setDuration(AnimationTiming.getBounceDuration());
        }
        bounce.setInterpolator(new ProgressInterpolator(new ProgressInterpolator.ProgressListener() {
            @Override
            public final void onProgress(
                    float interpolatedValue) {
                // spinnerTop runs from spinnerOffsetEnd at progress 0 to spinnerOffset at 1; for
                // example, from 1200 to 400 at progress 0.25 it gives 1000.
                content.spinnerTop = (content.spinnerOffsetEnd - content.spinnerOffset) * (1f - interpolatedValue)
                        + content.spinnerOffset;
                content.updateSpinnerShadow();
            }
        }));
        // The count is raised before the animation starts, so the end check sees at least 1 unless
        // hideSpinner or onGraphLaidOut has reset it in the meantime.
        content.spinnerAnimationCount++;
        // The listener is attached after startAnimation and is still in place when the animation
        // ends on a later frame.
        content.mLoadingIndicator.startAnimation(bounce);
        bounce.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                // true when the spinner is above the top of the graph container
                final boolean appBarIsActive = content.getContainerTopOffset() > content.spinnerTop;
                // A rise that ends above the container top while data is present hands over to
                // hideSpinner. A rise toward the error settles into the question-mark icon at its
                // end height and unlocks page scrolling. Otherwise the next fall starts.
                if (GraphState.hasGraphData() && content.spinnerAnimationCount > 0 && appBarIsActive) {
                    content.hideSpinner();
                } else if (toError) {
                    content.showErrorIcon();
                    content.page.setScrollLocked(false);
                } else {
                    animateSpinnerBounce(content);
                }
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }
        });
    }

    static void animateSpinnerBounce(final MenuBalanceGraphContent content) {
        // Each fall starts where the last rise ended and ends at a fresh randomTopHigh value.
        content.spinnerOffsetEnd = content.randomTopHigh();
        Animation bounce = new TranslateAnimation(0, 0,
                content.spinnerOffset,
                content.spinnerOffsetEnd
        );
        bounce.setDuration(AnimationTiming.getBounceDuration());
        bounce.setInterpolator(new ProgressInterpolator(new ProgressInterpolator.ProgressListener() {
            @Override
            public final void onProgress(
                    float interpolatedValue) {
                // spinnerTop moves linearly from spinnerOffset to spinnerOffsetEnd; for example,
                // from 400 to 1200 at progress 0.5 it is 800.
                content.spinnerTop = content.spinnerOffset
                        + (content.spinnerOffsetEnd - content.spinnerOffset) * interpolatedValue;
                content.updateSpinnerShadow();
            }
        }));
        content.spinnerAnimationCount++;
        content.mLoadingIndicator.startAnimation(bounce);
        bounce.setAnimationListener(new Animation.AnimationListener() { // keeps bouncing until hidden or an error is shown
            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                // true when the spinner is below the top of the graph container
                final boolean appBarIsActive = content.getContainerTopOffset() < content.spinnerTop;
                // A fall that ends below the container top while data is present hands over to
                // hideSpinner. Otherwise, stored error text shows the error view at 40% of screen
                // height and sends the spinner up to the error position. With no error, the loop
                // rises again.
                if (GraphState.hasGraphData() && content.spinnerAnimationCount > 0 && appBarIsActive) {
                    content.hideSpinner();
                } else if (content.errorText != null && content.errorText.length() != 0) {
                    content.displayErrorView(content.errorText,
                            (int) (ScreenSize.height() * 0.4f),
                            content.errorActionText,
                            content.errorAction);
                    animateSpinnerReturn(content, true);
                } else {
                    animateSpinnerReturn(content, false);
                }
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Per-frame step of the onGraphLaidOut glide. spinnerTop moves linearly from startTop to
     * targetTop and the shadow follows it. When an account bitmap exists, image1's image alpha
     * falls as image2's rises. From 80% progress on, the container fades in with the today marker
     * off.
     */
    public static void applyHideProgress(MenuBalanceGraphContent content, float targetTop, float startTop, float x) {
        if (targetTop < startTop) {
            float diff = (startTop - targetTop) * (1.0f - x);
            content.spinnerTop = targetTop + diff;
        } else {
            float diff = (targetTop - startTop) * x;
            content.spinnerTop = startTop + diff;
        }
        content.updateSpinnerShadow();

        if (GraphState.getAccountBitmap() != GraphState.spinnerBitmap) {
            content.mLoadingIndicatorImage1.setImageAlpha((int) (255.0f - (255.0f * x)));
            content.mLoadingIndicatorImage1.getDrawable();
            content.mLoadingIndicatorImage2.setImageAlpha((int) (255.0f * x));
            content.mLoadingIndicatorImage2.getDrawable();
        }
        if (x >= 0.8f && content.mBalanceGraphContainerView.getVisibility() != View.VISIBLE) {
            content.mBalanceGraphContainerView.graphView.setDrawTodayRound(false);
            ViewAnimations.animateVisibility(content.mBalanceGraphContainerView, View.VISIBLE, 500, null);
        }
    }
}
