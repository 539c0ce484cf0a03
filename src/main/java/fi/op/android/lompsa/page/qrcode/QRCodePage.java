/*
 * Hosts a two-page pager that switches between showing the user's QR code (position 0) and reading
 * one with the camera (position 1), and reacts to payment status messages pushed over the
 * websocket. When the pager has no adapter yet, setup() defers to initialize() through a delayed
 * InitializeTask; otherwise it registers the PaymentUpdated listener and arms the back-arrow timer
 * itself. stopScanning() undoes that registration, both timers, the brightness and the camera.
 * onPaymentUpdated maps each status to a task run on the main activity's UI thread, and the static
 * helpers take the page explicitly so those tasks can act on it.
 */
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

import common.PageNavigator;
import o.AnalyticsTracker;
import common.RemoteConfig;
import shared.DelayedPageTask;
import org.greenrobot.eventbus.Subscribe;
import shared.InitializeTask;
import o.Layout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;
import shared.ManageToken;
import o.WebsocketController;
import shared.Payment2Event;
import shared.PaymentFailedTask;
import shared.PaymentFlowManager;
import shared.PaymentProgressTask;
import common.AnalyticsKeys;
import shared.PaymentState;
import shared.PaymentStatusMessage;
import shared.PaymentUpdateListener;
import shared.PendingPaymentTask;
import shared.RestartShowFlowTask;
import common.StartupRunnable;
import shared.TransactionDetailsShowNotificationEvent;
import shared.TransactionDetailsShownTask;
import shared.TransactionDetailsTask;
import common.ViewPagerAdapter;

/**
 * The view fields below are assigned by QRCodePage_ViewBinding from the inflated layout, so they
 * are null until that binding has run.
 */
@Layout(R.layout.page_qr_code)
public class QRCodePage extends PageContent
{
    @BindView(R.id.QRCodeFlow_pageContent_viewPager)
    protected LompsaViewPager mQRCodeFlowViewPager;

    @BindView(R.id.QRCodeFlow_modeButtons_readButton)
    protected LompsaTextView mModeButtonRead;

    @BindView(R.id.QRCodeFlow_modeButtons_showButton)
    protected LompsaTextView mModeButtonShow;

    @BindView(R.id.transaction_modeButtons_bg)
    protected ConstraintLayout mModeButtonParentBG;

    @BindView(R.id.QRCodeFlow_modeButtons)
    protected ConstraintLayout mModeButtonParent;

    @BindView(R.id.selectorDimLayer)
    protected ConstraintLayout mSelectorDimLayer;

    @BindView(R.id.QRCodeFlow_pageContent_view)
    protected ConstraintLayout mQRCodeBackground;

    @BindView(R.id.QRCodeFlow_reader_scanReadContainer)
    protected ConstraintLayout mQRPageScanReadContent;

    @BindView(R.id.QRCodePage_backArrow)
    protected ImageView mBackArrow;

    /**
     * Both flows are assigned only by the pager adapter built in initialize(), when positions 1
     * and 0 are instantiated. They stay null before that, so restartShowFlow, resetAndShowMenu and
     * showPaymentProgress need the show flow to exist already.
     */
    QrCodeReadFlow readFlow;
    private QrCodeShowFlow showFlow;

    private View rootView;
    /**
     * Both handlers use the looper of the constructing thread. handler carries only
     * timeoutRunnable and uiHandler only retryRunnable, so removeCallbacksAndMessages(null) on
     * uiHandler cancels a pending retry without touching the back-arrow timer.
     */
    private Handler handler;
    private Handler uiHandler;
    private Runnable timeoutRunnable;
    private Runnable retryRunnable;
    /**
     * Delay before retryRunnable fires after an IN_PROGRESS update; it is set in onViewCreated and
     * stays null until then.
     */
    private Long timeoutMillis;

    /**
     * isScanning is true from setup() until stopScanning(); isBrightnessMax is true while the show
     * page (position 0) is selected.
     */
    public boolean isScanning = false;
    public boolean isBrightnessMax = false;

    private WebsocketController.MessageCallback paymentListener;

    public QRCodePage(Page page)
    {
        super(page);

        handler = new Handler();
        uiHandler = new Handler();
        // Shows the back arrow, then posts itself again 120000 ms later on handler, so it keeps
        // repeating until stopScanning removes it.
        timeoutRunnable = () -> {
            Pivo.getMainActivity().runOnUiThread(() -> mBackArrow.setVisibility(View.VISIBLE));
            handler.postDelayed(timeoutRunnable, 120000);
        };
        // Hides the back arrow and returns to the menu if one is found. It is posted on uiHandler
        // timeoutMillis after an IN_PROGRESS status, and any helper that clears uiHandler cancels
        // it first.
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
     * Returns false when no MenuPage is registered, otherwise whether that menu page is currently
     * shown.
     */
    public static boolean isMenuPlaying()
    {
        boolean isMenuPlaying = false;

        MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
        if (menuPage != null) {
            isMenuPlaying = menuPage.isShown();
        }

        return isMenuPlaying;
    }

    @OnClick(R.id.QRCodeFlow_modeButtons_showButton)
    protected void onQRCodeFlowModeShowClicked()
    {
        selectMode(0);
    }

    @OnClick(R.id.QRCodeFlow_modeButtons_readButton)
    protected void onQRCodeFlowModeReadClicked()
    {
        selectMode(1);
    }

    private ConstraintSet modeSwitchTransition;

    /**
     * position is used both as the horizontal bias of the selector background and as the pager
     * index: 0 moves the selector to the left edge and shows the QR code, 1 moves it to the right
     * edge and opens the reader. modeSwitchTransition is created in initialize(), so this must not
     * run before that.
     */
    private void selectMode(int position)
    {
        modeSwitchTransition.setHorizontalBias(R.id.transactionModeSelectLeft, position);

        modeSwitchTransition.applyTo(mModeButtonParentBG);

        TransitionManager.beginDelayedTransition(mModeButtonParentBG);

        mQRCodeFlowViewPager.setCurrentItem(position);
    }

    @Override
    public final void onViewCreated(View rootView)
    {
        this.rootView = rootView;

        // A missing or zero remote value falls back to 10000 ms. For example, 0 gives 10000, while
        // 30000 is kept as it is.
        Long timeoutProperty = RemoteConfig.getLong(RemoteConfig.KEY_PAYMENT_TIMEOUT);
        timeoutMillis = timeoutProperty;
        if (timeoutProperty == null || timeoutProperty == 0) {
            timeoutMillis = 10000L;
        }
    }

    /**
     * Reverses setup(): it unregisters the payment listener, cancels both timers and posts
     * StartupRunnable with false where setup posts it with true.
     */
    public final void stopScanning()
    {
        isScanning = false;

        // Clear the back-arrow timeout and any retryRunnable already posted on uiHandler.
        handler.removeCallbacks(timeoutRunnable);
        uiHandler.removeCallbacks(retryRunnable);

        // unregister payment update
        WebsocketController.getInstance().removeListener(paymentListener);

        MainActivity activity = Pivo.getMainActivity();
        activity.runOnUiThread(new StartupRunnable(
                activity,
                false));

        // Both flows are null-checked because stopScanning can be called before the adapter has
        // instantiated them.
        if (showFlow != null) {
            showFlow.resetScreenBrightness();
        }

        if (readFlow != null) {
            readFlow.stopCamera();
        }
    }

    /**
     * The deferred branch leaves listener registration and the 120000 ms back-arrow timer to
     * initialize(), so they happen exactly once on either path.
     */
    public void setup()
    {
        MainActivity activity = Pivo.getMainActivity();
        activity.runOnUiThread(new StartupRunnable(
                activity,
                true));

        isScanning = true;
        if (mQRCodeFlowViewPager.getAdapter() == null) {
            // pager not set up yet, initialize it after a short delay
            rootView.postDelayed(new InitializeTask(this), 400);
        }
        else {
            // The new listener replaces the stored one, and stopScanning later removes whichever
            // listener is stored in this field.
            paymentListener = new PaymentUpdateListener(this);
            WebsocketController.getInstance().addListener("PaymentUpdated", paymentListener);

            handler.postDelayed(timeoutRunnable, 120000);

            if (showFlow != null) {
                showFlow.refreshQrCode();
            }
        }

        // The camera restarts only when the read page (position 1) is current. On the deferred
        // path readFlow has not been assigned yet, so this is skipped and the page listener starts
        // the camera later instead.
        if (readFlow != null && mQRCodeFlowViewPager.getCurrentItem() == 1) {
            readFlow.checkPermissionsAndStart();
        }
    }

    @Subscribe
    public void onTransactionDetailsShowNotificationEvent(TransactionDetailsShowNotificationEvent event)
    {
        Pivo.getMainActivity().runOnUiThread(TransactionDetailsShownTask.INSTANCE);
    }

    @Subscribe
    public void onPayment2Event(Payment2Event event)
    {
        PageNavigator.findPage(MenuPage.class).show();
    }

    @OnClick(R.id.QRCodePage_backArrow)
    public void onBackClicked()
    {
        showMenu();
    }
    public final void hideSelectorDimLayer() {
        mSelectorDimLayer.setVisibility(View.GONE);
    }

    /**
     * Resets and redraws the QR code, then clears uiHandler so a pending retry cannot send the
     * user back to the menu.
     */
    public static void restartShowFlow(final QRCodePage page) {
        page.showFlow.reset();
        page.showFlow.refreshQrCode();
        page.uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Resets the show flow before leaving for the menu, and drops any pending retry on uiHandler.
     */
    public static void resetAndShowMenu(final QRCodePage page) {
        page.showFlow.reset();
        PageNavigator.findPage(MenuPage.class).show();
        page.uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Does nothing when no MenuPage is registered.
     */
    public static void showMenu() {
        MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
        if (menuPage != null) {
            menuPage.show();
        }
    }

    public static void showPaymentProgress(final QRCodePage page) {
        page.showFlow.showLoading();
    }

    // Dispatches a payment status update received from the payment socket
    public static void onPaymentUpdated(QRCodePage page, final Object obj) {
        // Any object that is not a PaymentStatusMessage is ignored.
        if (obj instanceof PaymentStatusMessage) {
            final PaymentStatusMessage ids = (PaymentStatusMessage)obj;
            final String status = ids.status;
            // The switch on hashCode only narrows the choice. Each case still confirms the match
            // with equals, so an unknown status or a colliding string leaves n at -1 and falls to
            // the default branch. For example, "PENDING" sets n to 2, which starts
            // PendingPaymentTask.
            final int hashcode = status.hashCode();
            int n = -1;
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
                // USER_IDENTIFIED is accepted but needs no action; giving it its own case keeps it
                // from being logged as an invalid state.
                case 5: {
                    break;
                }
                // IN_PROGRESS shows the progress state and arms retryRunnable after timeoutMillis
                // (10000 ms when the remote value is absent). It also marks a payment as in
                // progress.
                case 0: {
                    Pivo.getMainActivity().runOnUiThread(new PaymentProgressTask(page));
                    page.uiHandler.postDelayed(page.retryRunnable, page.timeoutMillis);
                    PaymentState.getInstance().paymentInProgress = true;
                    break;
                }
                // CHARGED clears the in-progress flag before the transaction details open.
                case 1: {
                    PaymentState.getInstance().paymentInProgress = false;
                    Pivo.getMainActivity().runOnUiThread(new TransactionDetailsTask(page, ids));
                    break;
                }
                case 2: {
                    Pivo.getMainActivity().runOnUiThread(new PendingPaymentTask(page, ids));
                    break;
                }
                // CANCELLED restarts the show flow and posts the back-arrow timeout again on
                // handler.
                case 3: {
                    Pivo.getMainActivity().runOnUiThread(new RestartShowFlowTask(page));
                    page.handler.postDelayed(page.timeoutRunnable, 120000);
                    break;
                }
                case 4: {
                    Pivo.getMainActivity().runOnUiThread(new PaymentFailedTask(page));
                    break;
                }
                // Unknown statuses are logged to Crashlytics and recorded as a non-fatal
                // exception. The text reads "QRCodePage WebSocketListener onMessage: INVALID
                // STATE:" followed by the status.
                default: {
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
     * Schedules DelayedPageTask 500 ms later on a new handler bound to the current thread's
     * looper, then pushes the details page for the transaction. Clearing uiHandler stops a pending
     * retry from opening the menu over the details page.
     */
    public static void openTransactionDetails(QRCodePage page, final PaymentStatusMessage ids) {
        new Handler().postDelayed(new DelayedPageTask(page), 500L);
        PageNavigator.hideKeyboard();
        PageNavigator.push(new P2PTransactionDetails2Page(page.getContext(), ids.transactionId, false));
        page.uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Copies the transaction id, payment reference and payment token from the message into a
     * ManageToken and hands it to the payment flow. uiHandler is then cleared so the retry does
     * not fire during that flow.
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

    /**
     * Reached once, through the delayed InitializeTask that setup posts while the pager still has
     * no adapter. Besides building the pager, it performs the listener registration and timer
     * arming that setup skipped on that path.
     */
    public static void initialize(final QRCodePage page) {
        page.isBrightnessMax = true;
        page.mQRCodeFlowViewPager.setTouchesAllowed(false);
        // clone copies the current constraints of the selector background, so selectMode changes
        // only the bias and leaves the rest of the layout alone.
        page.modeSwitchTransition = new ConstraintSet();
        page.modeSwitchTransition.clone(page.mModeButtonParentBG);
        page.mQRCodeFlowViewPager.setAdapter(new ViewPagerAdapter() {
            @Override
            public final View instantiateItem(final int n) {
                // Position 0 creates and stores the show flow, position 1 the read flow, and any
                // other index returns null; getCount of 2 limits the pager to those two.
                if (n == 0) {
                    return page.showFlow = new QrCodeShowFlow(page.getPage());
                }
                if (n != 1) {
                    return null;
                }
                return page.readFlow = new QrCodeReadFlow(page.getPage());
            }

            @Override
            public final int getCount() {
                return 2;
            }
        });
        page.mQRCodeFlowViewPager.setPageChangeListener(new LompsaViewPager.PageChangeListener() {
            @Override
            public final void onPageChanged(final int n) {
                final WindowManager.LayoutParams attributes = Pivo.getMainActivity().getWindow().getAttributes();
                // Any page other than the reader restarts StartupRunnable with true, stops the
                // camera and sets the flag to max brightness. Full brightness (1.0) is applied
                // only while the QR image is visible.
                if (n != 1) {
                    final MainActivity activity = Pivo.getMainActivity();
                    activity.runOnUiThread(new StartupRunnable(activity, true));
                    QRCodePage.getReadFlow(page).stopCamera();
                    page.isBrightnessMax = true;
                    // The page listener uses both flows without null checks, so it depends on the
                    // adapter having instantiated them.
                    if (QRCodePage.getShowFlow(page).mQRCodeImage.getVisibility() == View.VISIBLE) {
                        attributes.screenBrightness = 1.0f;
                        Pivo.getMainActivity().getWindow().setAttributes(attributes);
                    }
                    final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    final Context context = page.getContext();
                    final String screenName = AnalyticsKeys.QR_SHOW_SCREEN;
                    if (AnalyticsKeys.isEnabled()) {
                        tracker.initialize(context);
                        tracker.analytics.track(screenName, null);
                    }
                }
                else {
                    final MainActivity activity = Pivo.getMainActivity();
                    activity.runOnUiThread(new StartupRunnable(activity, false));
                    QRCodePage.getReadFlow(page).checkPermissionsAndStart();
                    page.isBrightnessMax = false;
                    // -1 restores the default screen brightness
                    attributes.screenBrightness = -1.0f;
                    Pivo.getMainActivity().getWindow().setAttributes(attributes);
                    final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    final Context context = page.getContext();
                    final String screenName = AnalyticsKeys.QR_READ_SCREEN;
                    if (AnalyticsKeys.isEnabled()) {
                        tracker.initialize(context);
                        tracker.analytics.track(screenName, null);
                    }
                }
            }
        });
        page.mQRCodeFlowViewPager.setOffscreenPageLimit(2);
        page.mSelectorDimLayer.setVisibility(View.VISIBLE);
        page.mQRCodeBackground.setBackgroundColor(page.getResources().getColor(R.color.scene0BackgroundSolidColor, null));
        page.mQRPageScanReadContent.setVisibility(View.VISIBLE);
        page.mBackArrow.setVisibility(View.VISIBLE);
        // Records the show screen as the first view, matching the isBrightnessMax = true set at
        // the start.
        final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        final Context context = page.getContext();
        final String screenName = AnalyticsKeys.QR_SHOW_SCREEN;
        if (AnalyticsKeys.isEnabled()) {
            tracker.initialize(context);
            tracker.analytics.track(screenName, null);
        }
        // Same registration and timer as the else-branch of setup(), which the deferred path
        // skipped.
        page.paymentListener = new PaymentUpdateListener(page);
        WebsocketController.getInstance().addListener("PaymentUpdated", page.paymentListener);
        page.handler.postDelayed(page.timeoutRunnable, 120000);
    }
}
