/*
 * Small adapters that turn real-time channel events, notification-row taps, posted follow-up work
 * and session results into calls, most of them on UserController's static methods. The channel
 * listeners and the push-token listener keep no state and are shared through INSTANCE. The other
 * classes capture a controller, service, notification, view or payment change when they are built
 * and pass these on unchanged when fired. After authentication, a task reloads the profile through
 * FetchUserTask, and its callback applies the profile with UserDataCallback before it marks the
 * session ready. The push token sits in PushRegistration's static field, which FcmTokenListener
 * fills when the fetch started by FcmTokenTask succeeds.
 */
package core;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.pagecontent.PageContent;

import common.BackgroundTask;
import common.PaymentMethod;
import o.ApiError;

/*
 * UserController's small parts: the real-time channel's listeners, the notification rows' click
 * listeners, the posted runnables and the session tasks. Each hands on to UserController.
 */

/** The type of UserController.flowStrategy (set by nothing). */
interface FlowStrategy {
}

/**
 * Passes each main-item event's payload to UserController unchanged; it holds no fields, so one
 * shared instance serves every registration.
 */
final class MainItemListener implements EventChannel.Listener {
    /**
     * Created once, when the class loads; no other instances are made here.
     */
    static final MainItemListener INSTANCE = new MainItemListener();

    @Override
    public void onEvent(Object data) {
        UserController.onMainItemEvent(data);
    }
}

/**
 * Stateless like MainItemListener; payment group payloads go to their own static handler on
 * UserController.
 */
final class PaymentGroupListener implements EventChannel.Listener {
    static final PaymentGroupListener INSTANCE = new PaymentGroupListener();

    @Override
    public void onEvent(Object data) {
        UserController.onPaymentGroupEvent(data);
    }
}

/**
 * Stateless; group expense payloads are passed on as they arrive, with no filtering or conversion.
 */
final class PaymentGroupExpenseListener implements EventChannel.Listener {
    static final PaymentGroupExpenseListener INSTANCE = new PaymentGroupExpenseListener();

    @Override
    public void onEvent(Object data) {
        UserController.onGroupExpenseEvent(data);
    }
}

/**
 * Stateless; reaction payloads go to UserController unchanged.
 */
final class ReactionListener implements EventChannel.Listener {
    static final ReactionListener INSTANCE = new ReactionListener();

    @Override
    public void onEvent(Object data) {
        UserController.onReactionEvent(data);
    }
}

/**
 * Unlike the listeners above, this one is bound to a controller instance, so it is built per
 * controller rather than shared through an INSTANCE.
 */
final class PaymentUpdatedListener implements EventChannel.Listener {
    private final UserController controller;

    PaymentUpdatedListener(UserController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Object data) {
        // The captured controller is passed along with the payload because the static handler
        // needs to know which controller the update belongs to.
        UserController.onPaymentUpdatedEvent(controller, data);
    }
}

/* The notification rows' taps. */

final class ReminderClickListener implements View.OnClickListener {
    private final NotificationService service;
    private final NotificationItem notification;

    ReminderClickListener(NotificationService service, NotificationItem notification) {
        this.service = service;
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {
        // The tapped view v is ignored; only the service and notification captured when the row
        // was bound reach UserController.
        UserController.openReminder(service, notification);
    }
}

final class RequestReminderClickListener implements View.OnClickListener {
    private final NotificationService service;
    private final NotificationItem notification;

    RequestReminderClickListener(NotificationService service, NotificationItem notification) {
        this.service = service;
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {
        UserController.openRequestReminder(service, notification);
    }
}

final class PayToAnyoneClickListener implements View.OnClickListener {
    private final NotificationService service;
    private final NotificationItem notification;

    PayToAnyoneClickListener(NotificationService service, NotificationItem notification) {
        this.service = service;
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {
        UserController.openInvite(service, notification);
    }
}

final class RecommendClickListener implements View.OnClickListener {
    private final NotificationService service;
    private final NotificationItem notification;

    RecommendClickListener(NotificationService service, NotificationItem notification) {
        this.service = service;
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {
        UserController.openRecommend(service, notification);
    }
}

/**
 * A tap on this row opens nothing: the notification is only marked read through its service.
 */
final class SiirtoHijackClickListener implements View.OnClickListener {
    private final NotificationService service;
    private final NotificationItem notification;

    SiirtoHijackClickListener(NotificationService service, NotificationItem notification) {
        this.service = service;
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {
        UserController.markNotificationRead(service, notification);
    }
}

/**
 * Besides the service and notification, this listener captures a view when it is built and passes
 * that view on, not the clicked v; the group expense, failed payment and reaction listeners below
 * do the same.
 */
final class PaymentGroupClickListener implements View.OnClickListener {
    private final View view;
    private final NotificationService service;
    private final NotificationItem notification;

    PaymentGroupClickListener(View view, NotificationService service, NotificationItem notification) {
        this.view = view;
        this.service = service;
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {
        UserController.openPaymentGroup(view, service, notification);
    }
}

final class GroupExpenseClickListener implements View.OnClickListener {
    private final View view;
    private final NotificationService service;
    private final NotificationItem notification;

    GroupExpenseClickListener(View view, NotificationService service, NotificationItem notification) {
        this.view = view;
        this.service = service;
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {
        UserController.openGroupExpense(view, service, notification);
    }
}

final class FailedPaymentClickListener implements View.OnClickListener {
    private final View view;
    private final NotificationService service;
    private final NotificationItem notification;

    FailedPaymentClickListener(View view, NotificationService service, NotificationItem notification) {
        this.view = view;
        this.service = service;
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {
        UserController.openFailedPayment(view, service, notification);
    }
}

final class ReactionClickListener implements View.OnClickListener {
    private final View view;
    private final NotificationService service;
    private final NotificationItem notification;

    ReactionClickListener(View view, NotificationService service, NotificationItem notification) {
        this.view = view;
        this.service = service;
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {
        UserController.openReaction(view, service, notification);
    }
}

/* The payment updates' follow-ups, posted to the main thread. */

final class ChargedPaymentRunnable implements Runnable {
    /**
     * The controller and change are fixed when the runnable is built, so the follow-up acts on
     * that change even if the controller has received newer updates by the time it runs.
     */
    private final UserController controller;
    private final PaymentChange change;

    ChargedPaymentRunnable(UserController controller, PaymentChange change) {
        this.controller = controller;
        this.change = change;
    }

    @Override
    public void run() {
        UserController.openTransactionDetails(controller, change);
    }
}

final class ChargedPaymentLinkRunnable implements Runnable {
    private final UserController controller;
    private final PaymentChange change;

    ChargedPaymentLinkRunnable(UserController controller, PaymentChange change) {
        this.controller = controller;
        this.change = change;
    }

    @Override
    public void run() {
        UserController.openChargedPaymentLink(controller, change);
    }
}

/**
 * Calls showTransactionDetails, not openTransactionDetails as ChargedPaymentRunnable does; the two
 * must not be swapped when posting.
 */
final class TransactionDetailsRunnable implements Runnable {
    private final UserController controller;
    private final PaymentChange change;

    TransactionDetailsRunnable(UserController controller, PaymentChange change) {
        this.controller = controller;
        this.change = change;
    }

    @Override
    public void run() {
        UserController.showTransactionDetails(controller, change);
    }
}

final class FailedPaymentLinkRunnable implements Runnable {
    private final UserController controller;
    private final PaymentChange change;

    FailedPaymentLinkRunnable(UserController controller, PaymentChange change) {
        this.controller = controller;
        this.change = change;
    }

    @Override
    public void run() {
        UserController.openPaymentLink(controller, change);
    }
}

/**
 * Holds only the change, because UserController.retryPayment takes no controller argument.
 */
final class PendingPaymentRunnable implements Runnable {
    private final PaymentChange change;

    PendingPaymentRunnable(PaymentChange change) {
        this.change = change;
    }

    @Override
    public void run() {
        UserController.retryPayment(change);
    }
}

/* The session after an authentication result (UserController.onAuthenticationResult). */

/** Brings a stored session back: the profile is loaded again. */
final class RestoreSessionTask implements ApiClient.ApiRequest {
    @Override
    public BaseResponse execute(ApiClient.Api api) throws Exception {
        // Restore and reset both reload the profile the same way, by delegating to a new
        // FetchUserTask on the same Api. The session callbacks depend on this, because
        // UserDataCallback casts the response to FetchUserTask.Response.
        return new FetchUserTask().execute(api);
    }
}

/** The restored session is in: its profile is applied and the main view's data loaded. */
final class AuthenticatedCallback implements ApiClient.Callback {
    private final UserController controller;

    AuthenticatedCallback(UserController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The profile is applied first: pendingData and the session's profile are set and
        // ProfileUpdatedEvent is posted before pendingRestore and ready change. refreshAll
        // therefore runs against a session that is already marked ready.
        new UserDataCallback(controller, SessionState.getInstance()).onSuccess(response);
        SessionState.getInstance().pendingRestore = false;
        SessionState.getInstance().ready = true;
        UserController.refreshAll();
    }

    /**
     * A failed load leaves pendingRestore and ready as they were, so the session is not marked
     * ready and refreshAll is not called.
     */
    @Override
    public void onError(ApiError error) {
    }

    @Override
    public void onComplete() {
    }
}

/** Starts the session again after a failed authentication: the profile is loaded anew. */
final class ResetSessionTask implements ApiClient.ApiRequest {
    @Override
    public BaseResponse execute(ApiClient.Api api) throws Exception {
        return new FetchUserTask().execute(api);
    }
}

/**
 * Works on the SessionState it is given, not on SessionState.getInstance() as
 * AuthenticatedCallback does.
 */
final class SessionResetCallback implements ApiClient.Callback {
    private final SessionState state;

    SessionResetCallback(SessionState state) {
        this.state = state;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Same steps and order as AuthenticatedCallback, but UserController.refreshAll is not
        // called afterwards, so nothing in the main view is reloaded from here.
        new UserDataCallback(UserController.getInstance(), state).onSuccess(response);
        state.pendingRestore = false;
        state.ready = true;
    }

    @Override
    public void onError(ApiError error) {
    }

    @Override
    public void onComplete() {
    }
}

/* The push token, registered again when the app version changed. */

/** The push token registered for this app version; reset() forgets it so that a new one is kept. */
final class PushRegistration {
    /**
     * Null until a token fetch succeeds, and null again after reset().
     */
    static String token;

    /**
     * Not meant to be instantiated; the type is used only through its static token and reset().
     */
    private PushRegistration() {
    }

    /**
     * Does not fetch a token itself; a new one is stored when FcmTokenTask's fetch succeeds.
     */
    static void reset() {
        token = null;
    }
}

final class FcmTokenListener implements OnCompleteListener<String> {
    static final FcmTokenListener INSTANCE = new FcmTokenListener();

    @Override
    public void onComplete(Task<String> task) {
        // A failed or cancelled fetch stores nothing, so the token keeps its earlier value, which
        // is null after PushRegistration.reset().
        if (task.isSuccessful()) {
            PushRegistration.token = task.getResult();
        }
    }
}

/** Fetches a new push token in the background (automatic fetching back on) for FcmTokenListener. */
final class FcmTokenTask extends BackgroundTask<Object, Void, Object> {
    private final UserController controller;

    FcmTokenTask(UserController controller) {
        this.controller = controller;
    }

    @Override
    public Object doInBackground(Object... params) {
        // The background step does no work and returns null; the token request is made in
        // onPostExecute.
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        // Automatic initialisation is turned on before the token is requested. The token arrives
        // asynchronously in FcmTokenListener, not in this method.
        FirebaseMessaging.getInstance().autoInit.setEnabled(true);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(FcmTokenListener.INSTANCE);
    }
}

/* The main view's parts (MenuPage.mainViewFragment). */

/** A main-view item arrived (MainViewItemsFetchedEvent.item): the main page shows its items again. */
final class ApplicationEnabledRunnable implements Runnable {
    private final MenuPage page;
    private final PaymentMethod item;

    ApplicationEnabledRunnable(MenuPage page, PaymentMethod item) {
        this.page = page;
        this.item = item;
    }

    @Override
    public void run() {
        // MenuPage.refresh clears pendingRefresh and, once the pager has its adapter, makes the
        // pager re-read its contents; before onViewCreated has set the adapter, the call only
        // clears the flag.
        page.refresh();
    }
}

/** Opens the profile's redirect address (UserController.showPendingSettings); nothing without one. */
final class ShowSettingsRunnable implements Runnable {
    private final PageContent fragment;
    private final String url;

    ShowSettingsRunnable(PageContent fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        // A null url, as with a profile without a redirect, does nothing. Otherwise the system
        // chooses the activity for ACTION_VIEW, and startActivity throws ActivityNotFoundException
        // when no activity can handle the address.
        if (url != null) {
            fragment.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}

/** The payment request invitation card's tap: the card is taken off the main view. */
final class ActivationRequestClickListener implements View.OnClickListener {
    private final UserController controller;
    private final View card;
    private final MenuPage page;

    ActivationRequestClickListener(UserController controller, View card, MenuPage page) {
        this.controller = controller;
        this.card = card;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // A card whose parent is null (already removed) or not a ViewGroup is left as it is, so a
        // second tap after removal does nothing.
        if (card.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) card.getParent()).removeView(card);
        }
    }
}
