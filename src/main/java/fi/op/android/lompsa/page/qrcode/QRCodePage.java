package fi.op.android.lompsa.page.qrcode;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;
import fi.op.android.lompsa.pagecontent.PageContent;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaViewPager;

import shared.ActivityUtils;
import shared.AnalyticsTracker;
import shared.AppSettings;
import shared.DelayedPageTask;
import shared.EventHandler;
import shared.InitializeTask;
import shared.Layout;
import shared.LayoutConstraints;
import shared.LayoutTransitions;
import shared.ManageToken;
import shared.PageNavigator;
import shared.Payment2Event;
import shared.PaymentFailedTask;
import shared.PaymentFlowManager;
import shared.PaymentProgressTask;
import shared.PaymentSocket;
import shared.PaymentState;
import shared.PaymentStatusMessage;
import shared.PaymentUpdateListener;
import shared.PendingPaymentTask;
import shared.RestartShowFlowTask;
import shared.ScreenModeTask;
import shared.TrackingConfig;
import shared.TransactionDetailsShowNotificationEvent;
import shared.TransactionDetailsShownTask;
import shared.TransactionDetailsTask;
import shared.ViewPagerAdapter;

/**
 * Page content for the QR payment screen. Pager position 0 is the show flow and position 1 is the
 * read flow; every mode switch, flow start and brightness rule below relies on that numbering.
 */
@Layout(layout = R.layout.page_qr_code)
public class QRCodePage extends PageContent
{
    @BindView
    protected LompsaViewPager mQRCodeFlowViewPager;

    @BindView
    protected LompsaTextView mModeButtonRead;

    @BindView
    protected LompsaTextView mModeButtonShow;

    @BindView
    protected ConstraintLayout mModeButtonParentBG;

    @BindView
    protected ConstraintLayout mModeButtonParent;

    @BindView
    protected ConstraintLayout mSelectorDimLayer;

    @BindView
    protected ConstraintLayout mQRCodeBackground;

    @BindView
    protected ConstraintLayout mQRPageScanReadContent;

    @BindView
    protected ImageView mBackArrow;

    QrCodeReadFlow readFlow;
    private QrCodeShowFlow showFlow;

    private View rootView;
    private Handler handler;
    private Handler uiHandler;
    private Runnable timeoutRunnable;
    private Runnable retryRunnable;
    private Long timeoutMillis;

    /**
     * Both flags are public and are only ever written by this class and its static helpers.
     */
    public boolean isScanning = false;
    public boolean isBrightnessMax = false;

    private PaymentSocket.Listener paymentListener;

    /**
     * The timeout runnable shows the back arrow and then reposts itself, so it keeps firing every
     * 120 s until stopScanning() removes it from handler. The retry runnable runs on uiHandler,
     * hides the back arrow and returns to the menu.
     */
    public QRCodePage(Page page)
    {
        super(page);

        handler = new Handler();
        uiHandler = new Handler();
        timeoutRunnable = () -> {
            Pivo.getMainActivity().runOnUiThread(() -> mBackArrow.setVisibility(View.VISIBLE));
            handler.postDelayed(timeoutRunnable, 120000);
        };
        retryRunnable = () -> {
            Pivo.getMainActivity().runOnUiThread(() -> mBackArrow.setVisibility(View.GONE));
            MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
            if (menuPage != null) {
                menuPage.show();
            }
        };
    }

    static QrCodeReadFlow getReadFlow(QRCodePage page)
    {
        return page.readFlow;
    }

    public static QrCodeShowFlow getShowFlow(QRCodePage page)
    {
        return page.showFlow;
    }

    /**
     * Returns false when no MenuPage is found.
     */
    public static boolean isMenuPlaying()
    {
        boolean isMenuPlaying = false;

        MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
        if (menuPage != null) {
            isMenuPlaying = menuPage.isPlaying();
        }

        return isMenuPlaying;
    }

    @OnClick
    protected void onQRCodeFlowModeShowClicked()
    {
        selectMode(0);
    }

    @OnClick
    protected void onQRCodeFlowModeReadClicked()
    {
        selectMode(1);
    }

    private LayoutConstraints modeSwitchTransition;

    /**
     * Requires initialize() to have run, because modeSwitchTransition is only assigned there. Move
     * the selector constraint first and begin the transition, then change the pager item.
     */
    private void selectMode(int position)
    {
        modeSwitchTransition.getConstraint(R.id.transactionModeSelectLeft).layout.position = position;

        modeSwitchTransition.applyTo(mModeButtonParentBG);

        LayoutTransitions.begin(mModeButtonParentBG);

        mQRCodeFlowViewPager.setCurrentItem(position);
    }

    @Override
    public final void onViewBound(View rootView)
    {
        this.rootView = rootView;

        // A missing or zero setting falls back to 10000 ms. This is the delay before retryRunnable
        // fires after an IN_PROGRESS update.
        Long timeoutProperty = AppSettings.getLong(AppSettings.PAYMENT_PROGRESS_TIMEOUT);
        timeoutMillis = timeoutProperty;
        if (timeoutProperty == null || timeoutProperty == 0) {
            timeoutMillis = 10000L;
        }
    }

    public final void stopScanning()
    {
        isScanning = false;

        // Only handler is cleared here. A retryRunnable already posted on uiHandler stays pending.
        handler.removeCallbacks(timeoutRunnable);

        // unregister payment update
        PaymentSocket.getInstance().removeListener(paymentListener);

        MainActivity activity = Pivo.getMainActivity();
        activity.runOnUiThread(new ScreenModeTask(
                activity,
                false));

        if (showFlow != null) {
            showFlow.stop();
        }

        if (readFlow != null) {
            readFlow.stop();
        }
    }

    public void setup()
    {
        MainActivity activity = Pivo.getMainActivity();
        activity.runOnUiThread(new ScreenModeTask(
                activity,
                true));

        isScanning = true;
        // Without an adapter, neither the payment listener nor the timeout is registered on this
        // path. initialize() does both once the pager is built.
        if (mQRCodeFlowViewPager.getPagerAdapter() == null) {
            // pager not set up yet, initialize it after a short delay
            rootView.postDelayed(new InitializeTask(this), 400);
        }
        else {
            paymentListener = new PaymentUpdateListener(this);
            PaymentSocket.getInstance().addListener("PaymentUpdated", paymentListener);

            handler.postDelayed(timeoutRunnable, 120000);

            if (showFlow != null) {
                showFlow.start();
            }
        }

        // The read flow starts only when the pager already sits on the read position (1).
        if (readFlow != null && mQRCodeFlowViewPager.currentPosition == 1) {
            readFlow.start();
        }
    }

    @EventHandler
    public void onTransactionDetailsShowNotificationEvent(TransactionDetailsShowNotificationEvent event)
    {
        Pivo.getMainActivity().runOnUiThread(TransactionDetailsShownTask.INSTANCE);
    }

    @EventHandler
    public void onPayment2Event(Payment2Event event)
    {
        // Assumes a MenuPage exists; findPage's result is used without a null check.
        PageNavigator.findPage(MenuPage.class).show();
    }

    @OnClick
    public void onBackClicked()
    {
        BackNavigation.navigateBack();
    }
    public final void hideSelectorDimLayer() {
        mSelectorDimLayer.setVisibility(View.GONE);
    }

    /**
     * These static helpers require showFlow to be non-null, i.e. pager position 0 has been
     * created. Clearing uiHandler cancels a pending retryRunnable.
     */
    public static void restartShowFlow(final QRCodePage page) {
        page.showFlow.reset();
        page.showFlow.start();
        page.uiHandler.removeCallbacksAndMessages(null);
    }

    public static void resetAndShowMenu(final QRCodePage page) {
        page.showFlow.reset();
        PageNavigator.findPage(MenuPage.class).show();
        page.uiHandler.removeCallbacksAndMessages(null);
    }

    public static void showMenu() {
        MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
        if (menuPage != null) {
            menuPage.show();
        }
    }

    public static void showPaymentProgress(final QRCodePage page) {
        page.showFlow.showProgress();
    }

    // Dispatches a payment status update received from the payment socket
    public static void onPaymentUpdated(QRCodePage page, final Object obj) {
        if (obj instanceof PaymentStatusMessage) {
            final PaymentStatusMessage ids = (PaymentStatusMessage)obj;
            final String status = ids.status;
            final int hashcode = status.hashCode();
            int n = -1;
            // The hash only narrows the candidates, and equals() confirms each one. A string that
            // shares a hash but differs in text leaves n at -1 and reaches the default branch.
            switch (hashcode) {
                case -604548089: {
                    if (status.equals("IN_PROGRESS")) {
                        n = 0;
                    }
                    break;
                }
                case -1031784143: {
                    if (status.equals("CANCELLED")) {
                        n = 3;
                        break;
                    }
                    break;
                }
                case -833925745: {
                    if (status.equals("USER_IDENTIFIED")) {
                        n = 5;
                        break;
                    }
                    break;
                }
                case 1457045520: {
                    if (status.equals("CHARGED")) {
                        n = 1;
                        break;
                    }
                    break;
                }
                case 2066319421: {
                    if (status.equals("FAILED")) {
                        n = 4;
                        break;
                    }
                    break;
                }
                case 35394935: {
                    if (status.equals("PENDING")) {
                        n = 2;
                        break;
                    }
                    break;
                }
            }
            switch (n) {
                // USER_IDENTIFIED is recognised but needs no action. Listing it keeps it out of
                // the invalid-state logging.
                case 5: {
                    break;
                }
                case 0: {
                    // The retry is armed for timeoutMillis. For example, with no setting the menu
                    // comes back 10 s after IN_PROGRESS unless a later branch clears uiHandler
                    // first.
                    Pivo.getMainActivity().runOnUiThread(new PaymentProgressTask(page));
                    page.uiHandler.postDelayed(page.retryRunnable, page.timeoutMillis);
                    PaymentState.getInstance().paymentInProgress = true;
                    break;
                }
                case 1: {
                    PaymentState.getInstance().paymentInProgress = false;
                    Pivo.getMainActivity().runOnUiThread(new TransactionDetailsTask(page, ids));
                    break;
                }
                case 2: {
                    Pivo.getMainActivity().runOnUiThread(new PendingPaymentTask(page, ids));
                    break;
                }
                case 3: {
                    Pivo.getMainActivity().runOnUiThread(new RestartShowFlowTask(page));
                    // Re-arms the 120 s back-arrow timeout for the restarted show flow.
                    page.handler.postDelayed(page.timeoutRunnable, 120000);
                    break;
                }
                case 4: {
                    Pivo.getMainActivity().runOnUiThread(new PaymentFailedTask(page));
                    break;
                }
                default: {
                    // Unknown statuses are logged and recorded as non-fatal, e.g. "QRCodePage
                    // WebSocketListener onMessage: INVALID STATE:XYZ".
                    final StringBuilder sb = new StringBuilder("WebSocketListener onMessage: INVALID STATE:");
                    sb.append(ids.status);
                    final String message = sb.toString();
                    final StringBuilder sb2 = new StringBuilder();
                    sb2.append("QRCodePage");
                    sb2.append(" ");
                    sb2.append(message);
                    final String logMessage = sb2.toString();
                    final FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                    instance.log(logMessage);
                    instance.recordException(new Exception(logMessage));
                    break;
                }
            }
        }
    }

    /**
     * Clears uiHandler after navigating so the IN_PROGRESS retry cannot send the user to the menu
     * over the details page.
     */
    public static void openTransactionDetails(QRCodePage page, final PaymentStatusMessage ids) {
        new Handler().postDelayed(new DelayedPageTask(page), 500L);
        ActivityUtils.prepareForNavigation(Pivo.getMainActivity());
        PageNavigator.showPage(new P2PTransactionDetails2Page(page.getContext(), ids.transactionId, false));
        page.uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Copies the message's transaction id, payment reference and token into a ManageToken, then
     * starts the payment flow from it.
     */
    public static void startPendingPayment(QRCodePage page, final PaymentStatusMessage ids) {
        new Handler().postDelayed(new DelayedPageTask(page), 500L);
        ManageToken manageToken = new ManageToken();
        manageToken.transactionId = ids.transactionId;
        manageToken.paymentReference = ids.paymentReference;
        manageToken.paymentToken = ids.paymentToken;
        PaymentFlowManager.getInstance().start(manageToken);
        page.uiHandler.removeCallbacksAndMessages(null);
    }

    public static void initialize(final QRCodePage page) {
        page.isBrightnessMax = true;
        page.mQRCodeFlowViewPager.setTouchesAllowed(false);
        page.modeSwitchTransition = new LayoutConstraints();
        page.modeSwitchTransition.copyFrom(page.mModeButtonParentBG);
        // Flows are created lazily when the pager asks for a position and are stored in the page
        // fields. getReadFlow/getShowFlow return null until that happens. Positions other than 0
        // and 1 return null.
        page.mQRCodeFlowViewPager.setAdapter(new ViewPagerAdapter() {
            @Override
            public final View getViewForPosition(final int n) {
                if (n == 0) {
                    return page.showFlow = new QrCodeShowFlow(PageNavigator.getContext());
                }
                if (n != 1) {
                    return null;
                }
                return page.readFlow = new QrCodeReadFlow(PageNavigator.getContext());
            }

            @Override
            public final int getCount() {
                return 2;
            }
        });
        page.mQRCodeFlowViewPager.setPageChangeListener(new LompsaViewPager.PageChangeListener() {
            @Override
            public final void onPageSelected(final int n) {
                final WindowManager.LayoutParams attributes = Pivo.getMainActivity().getWindow().getAttributes();
                // Any position other than 1 is treated as show mode. Brightness goes to full only
                // while the QR image is visible.
                if (n != 1) {
                    final MainActivity activity = Pivo.getMainActivity();
                    activity.runOnUiThread(new ScreenModeTask(activity, true));
                    // Assumes the read flow has already been created by the adapter.
                    QRCodePage.getReadFlow(page).stop();
                    page.isBrightnessMax = true;
                    if (QRCodePage.getShowFlow(page).mQRCodeImage.getVisibility() == View.VISIBLE) {
                        attributes.screenBrightness = 1.0f;
                        Pivo.getMainActivity().getWindow().setAttributes(attributes);
                    }
                    final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    final Context context = page.getContext();
                    final String screenName = TrackingConfig.QR_SHOW_SCREEN;
                    // The tracker is initialised with the page context before each screen is
                    // tracked, and only when tracking is enabled.
                    if (TrackingConfig.isTrackingEnabled()) {
                        tracker.initialize(context);
                        tracker.client.trackScreen(screenName);
                    }
                }
                else {
                    final MainActivity activity = Pivo.getMainActivity();
                    activity.runOnUiThread(new ScreenModeTask(activity, false));
                    QRCodePage.getReadFlow(page).start();
                    page.isBrightnessMax = false;
                    // -1 restores the default screen brightness
                    attributes.screenBrightness = -1.0f;
                    Pivo.getMainActivity().getWindow().setAttributes(attributes);
                    final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    final Context context = page.getContext();
                    final String screenName = TrackingConfig.QR_READ_SCREEN;
                    if (TrackingConfig.isTrackingEnabled()) {
                        tracker.initialize(context);
                        tracker.client.trackScreen(screenName);
                    }
                }
            }
        });
        page.mQRCodeFlowViewPager.setOffscreenPageLimit(2);
        page.mSelectorDimLayer.setVisibility(View.VISIBLE);
        page.mQRCodeBackground.setBackgroundColor(page.getResources().getColor(R.color.scene0BackgroundSolidColor, null));
        page.mQRPageScanReadContent.setVisibility(View.VISIBLE);
        page.mBackArrow.setVisibility(View.VISIBLE);
        final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        final Context context = page.getContext();
        final String screenName = TrackingConfig.QR_SHOW_SCREEN;
        if (TrackingConfig.isTrackingEnabled()) {
            tracker.initialize(context);
            tracker.client.trackScreen(screenName);
        }
        // Same listener registration and 120 s timeout as the adapter-ready path in setup().
        page.paymentListener = new PaymentUpdateListener(page);
        PaymentSocket.getInstance().addListener("PaymentUpdated", page.paymentListener);
        page.handler.postDelayed(page.timeoutRunnable, 120000);
    }
}
