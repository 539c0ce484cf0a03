/*
 * Drives the onboarding steps after sign-in through a single instance that registers itself on the
 * event bus when it is first created. checkState reads the payment methods model's state; when it
 * is ready, showNextPage picks the first missing step and pushes it through showPage, or marks the
 * menu page done and pops back to it. showPage posts applyPageRules 300 ms later to close the page
 * that was on top before the push. The pageReady, webAuthShown and menuRequested flags are shared
 * between these steps, the main-view event handler and handleBack, which resets them when it
 * returns to the menu.
 */
package o;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.AddCardPage;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.page.PivoTosPage;
import fi.op.android.lompsa.page.TupasAuthBankSelectionPage;
import fi.op.android.lompsa.page.TupasAuthWebViewPage;
import fi.op.android.lompsa.page.WelcomePage;
import fi.op.android.lompsa.page.onboarding.AddAccountPage;
import fi.op.android.lompsa.page.onboarding.AlmostReadyPage;
import fi.op.android.lompsa.page.onboarding.SelectAccountPage;
import fi.op.android.lompsa.widget.PDialog;

import common.PageNavigator;
import common.SchemeHandler;
import common.ServiceLocator;
import core.AppConfig;
import core.SessionStore;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the terms page's listener, so PivoTosPage can report acceptance, dismissal or
 * cancellation back to the flow.
 */
public final class OnboardingFlow implements PivoTosPage.Listener {
    static String flowName = "OnboardingUXFlow";
    /**
     * Set whenever showNextPage has chosen a step, finishing included; while it is true, main-view
     * fetch events no longer re-run checkState.
     */
    public boolean pageReady = false;
    /**
     * Set by applyPageRules when the page closed after a push was the bank web authentication
     * page; main-view events trigger checkState only while this is true.
     */
    public boolean webAuthShown = false;
    /**
     * Set by onMenuRequested and cleared by handleBack when it returns to the menu.
     */
    public boolean menuRequested = false;

    private OnboardingFlow() {
        EventBus.register(this);
    }

    /**
     * Holder is initialised on first access, so the instance and its bus registration are created
     * lazily and exactly once, by the JVM's class initialisation.
     */
    public static OnboardingFlow getInstance() {
        return Holder.instance;
    }

    /**
     * Pushes the almost-ready page with the singleton as its flow directly onto the navigator, so
     * no page below is closed afterwards as showPage would do.
     */
    public static void startAlmostReady() {
        PageNavigator.push(new AlmostReadyPage(Pivo.getMainActivity(), getInstance()));
    }

    @Override
    public final void onAccepted() {
        // Resuming restarts the flow with the same singleton: the signed-in session loads the main view's data, which the flow waits for.
        core.UserController.onAuthenticationResult(core.UserController.getInstance(), true);
        getInstance().checkState();
    }

    @Override
    public final void onDismissed() {
        // Reflective calls rethrow the cause of a failed invocation.
        try {
            // Loads a class through ReflectionLoader and invokes its static one-String method with
            // an empty string; the Boolean result is not used.
            try {
                Object[] args = {""};
                int i = 742 - TextUtils.getCapsMode("", 0, 0);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long elapsedRealtime1 = SystemClock.elapsedRealtime();
                ((Boolean) ((Class) ReflectionLoader.loadClass(i,
                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 18,
                        (char) (1 - (elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1))))
                        .getMethod("IconCompatParcelizer", String.class).invoke(null, args)).booleanValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Then finishes the main activity reflectively, so dismissing the terms page closes
            // the activity.
            MainActivity activity = Pivo.getMainActivity();
            try {
                Class.forName("fi.op.android.lompsa.activity.MainActivity").getMethod("finish", null)
                        .invoke(activity, null);
                return;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // Rethrows whatever either reflective step threw, unwrapped to its cause where it had
            // one.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the welcome page to its phone number step with its scroll reset, if that page is
     * still in the navigator; otherwise does nothing.
     */
    @Override
    public final void onCancelled() {
        WelcomePage welcomePage = PageNavigator.findPage(WelcomePage.class);
        if (welcomePage != null) {
            welcomePage.resetScroll();
            welcomePage.setStep(WelcomePage.Step.PHONENUMBER_ENTRY);
        }
    }

    /**
     * On the add-card page, or on the add- or select-account pages, back shows a confirmation
     * dialog whose accept action handles leaving. Any other page closes the menu, pops to it and
     * sets all three flags to false, so the next run starts with them unset.
     */
    public final void handleBack() {
        PageNavigator.getCurrentPage();
        if (PageNavigator.getCurrentPage() instanceof AddCardPage) {
            PDialog.Builder dialog = PDialog.builder(Pivo.getMainActivity());
            dialog.title = dialog.context.getString(2131886681);
            dialog.body = dialog.context.getString(2131886179);
            dialog.acceptText = dialog.context.getString(2131886084);
            dialog.acceptListener = LeaveAddCardDialogAction.INSTANCE;
            dialog.cancelText = dialog.context.getString(2131886253);
            dialog.cancelListener = null;
            dialog.show();
        } else if ((PageNavigator.getCurrentPage() instanceof AddAccountPage) || (PageNavigator.getCurrentPage() instanceof SelectAccountPage)) {
            PDialog.Builder dialog = PDialog.builder(Pivo.getMainActivity());
            dialog.title = dialog.context.getString(2131886681);
            dialog.body = dialog.context.getString(2131886143);
            dialog.acceptText = dialog.context.getString(2131886084);
            dialog.acceptListener = LeaveAddAccountDialogAction.INSTANCE;
            dialog.cancelText = dialog.context.getString(2131886253);
            dialog.cancelListener = null;
            dialog.show();
        } else {
            MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
            if (menuPage != null) {
                menuPage.closeMenu();
            }
            PageNavigator.popTo(MenuPage.class);
            this.pageReady = false;
            this.menuRequested = false;
            this.webAuthShown = false;
        }
    }

    /**
     * An equal page is not pushed twice. After a push, the page that was on top before it is
     * handed to applyPageRules 300 ms later.
     */
    public final void showPage(Page page) {
        Page currentPage = PageNavigator.getCurrentPage();
        if (!page.equals(currentPage)) {
            PageNavigator.push(page);
            // new Handler() binds to the calling thread's Looper, so showPage must run on a thread
            // that has one, such as the main thread.
            new Handler().postDelayed(new ApplyPageRulesRunnable(this, currentPage), 300);
        }
    }

    /**
     * Pops back to the menu page without touching the flow's flags, unlike handleBack.
     */
    public static void popToMenu() {
        PageNavigator.getCurrentPage();
        PageNavigator.popTo(MenuPage.class);
    }

    /**
     * Same steps as popToMenu.
     */
    public static void resetToMenu() {
        PageNavigator.getCurrentPage();
        PageNavigator.popTo(MenuPage.class);
    }

    /**
     * Outside the account pages, this just re-evaluates the next step. On an account page it marks
     * onboarding done, refreshes and closes the menu, pops to it, and runs FlowCompletionTask 2.5
     * s later on the main looper.
     */
    public final void onMenuRequested() {
        this.menuRequested = true;
        if (!(PageNavigator.getCurrentPage() instanceof SelectAccountPage) && !(PageNavigator.getCurrentPage() instanceof AddAccountPage)) {
            showNextPage();
            return;
        }
        // Requires a MenuPage in the navigator, since the result is dereferenced without a null
        // check.
        MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
        MenuPage.requestRefresh();
        menuPage.onboardingDone = true;
        menuPage.closeMenu();
        PageNavigator.popTo(MenuPage.class);
        new Handler(Looper.getMainLooper()).postDelayed(new FlowCompletionTask(this), 2500);
    }

    @Subscribe
    public final void onMainViewItemsFetchedEvent(MainViewItemsFetchedEvent mainViewItemsFetchedEvent) {
        // Only a successful fetch that arrives before a step is chosen and after web
        // authentication was shown re-runs checkState; for example, an error or pageReady being
        // true leaves the flow as it is.
        if (mainViewItemsFetchedEvent.error == null && !this.pageReady && this.webAuthShown) {
            checkState();
        }
    }

    /**
     * READY chooses the next step. WAITING and RUNNING return and rely on a later call, such as
     * the main-view event. Any other state abandons onboarding by popping to the menu.
     */
    public final void checkState() {
        PaymentMethodsModel provider = ServiceLocator.get(PaymentMethodsModel.class);
        switch (provider.getState()) {
            case READY:
                showNextPage();
                return;
            case WAITING:
            case RUNNING:
                return;
            default:
                PageNavigator.popTo(MenuPage.class);
                return;
        }
    }

    // Opens the first missing onboarding step, or finishes onboarding on the menu page.
    private void showNextPage() {
        PaymentMethodsModel service = ServiceLocator.get(PaymentMethodsModel.class);
        AppConfig.getEnvironment();
        service.getEntries("card").size();
        service.getEntries("pivo_p2p").size();
        service.getEntries("siirto").size();
        // Having either pivo_p2p or siirto entries ends the flow below once a card exists,
        // whatever the account state.
        boolean hasSiirto = service.getEntries("siirto").size() > 0;
        boolean hasP2p = service.getEntries("pivo_p2p").size() > 0;
        boolean containAlias;
        // With accounts enabled, containAlias means an account entry exists; otherwise it is true
        // only when a pivo_p2p entry exists.
        if (AppConfig.accountsEnabled) {
            service.getEntries("account").size();
            containAlias = service.getEntries("account").size() > 0;
        } else {
            containAlias = service.getEntries("pivo_p2p").size() > 0;
        }

        Page nextPage;
        // Example: one card, no p2p or siirto, accounts enabled and one account gives
        // SelectAccountPage; the same with no account gives AddAccountPage; no card gives
        // AddCardPage first.
        if (service.getEntries("card").size() == 0) {
            nextPage = new AddCardPage(Pivo.getMainActivity(), this);
        } else if (hasP2p || hasSiirto) {
            nextPage = null;
        } else if (containAlias && AppConfig.accountsEnabled) {
            nextPage = new SelectAccountPage(Pivo.getMainActivity(), this);
        } else if (!containAlias) {
            nextPage = new AddAccountPage(Pivo.getMainActivity(), this);
        } else {
            nextPage = null;
        }
        // Set before the finishing branch too, which stops main-view events from re-running
        // checkState.
        this.pageReady = true;
        if (nextPage != null) {
            showPage(nextPage);
            return;
        }
        // Requires a MenuPage in the navigator, since findPage's result is written to without a
        // null check.
        PageNavigator.findPage(MenuPage.class).onboardingDone = true;
        MenuPage.requestRefresh();
        PageNavigator.popTo(MenuPage.class);
        // A pending deep link from the session is handled instead of closing the menu; a null
        // intent or an empty data string counts as none.
        String s = SessionStore.getInstance().pendingDeepLink != null ? SessionStore.getInstance().pendingDeepLink.getDataString() : null;
        if (!(s == null || s.length() == 0)) {
            SchemeHandler.handleUri(s);
        } else {
            MenuPage homePage = PageNavigator.findPage(MenuPage.class);
            homePage.closeMenu();
        }
        // FlowCompletionTask runs 500 ms later here, against 2500 ms in onMenuRequested.
        new Handler(Looper.getMainLooper()).postDelayed(new FlowCompletionTask(this), 500);
    }

    static void finishMainActivity() {
        MainActivity.handleIntent(Pivo.getMainActivity());
    }

    /**
     * Receives the page that was on top before showPage's push. A web authentication page sets
     * webAuthShown and posts WebAuthEvent(false). Every page except the menu and the bank
     * selection page is then closed, the web page included.
     */
    static void applyPageRules(OnboardingFlow flow, Page page) {
        if (page instanceof TupasAuthWebViewPage) {
            flow.webAuthShown = true;
            EventBus.post(new WebAuthEvent(false));
        }
        if (!(page instanceof MenuPage) && !(page instanceof TupasAuthBankSelectionPage)) {
            PageNavigator.close(page);
        }
    }

    /**
     * Casting to the inferred type parameter lets a checked Throwable be thrown without a throws
     * clause; the RuntimeException return type exists only so callers can write throw
     * sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Nested holder whose static field is created when getInstance first touches it.
     */
    static final class Holder {
        private static final OnboardingFlow instance = new OnboardingFlow();
    }
}
