/*
 * Declares an interface whose key is the single shared instance of its nested class, reachable
 * through the constant RemoteActionCompatParcelizer_3. Its methods take or return a
 * CancellationException, take two booleans with a TransactionState over Throwable, and report
 * state through three boolean queries.
 */
package o;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineExceptionHandler;

public interface onUserInfoClicked extends TransactionItem_ViewBinding.RemoteActionCompatParcelizer {
    /**
     * Reading this constant loads the nested class, running its static initialization before the
     * instance is returned.
     */
    onUserInfoClicked.RemoteActionCompatParcelizer RemoteActionCompatParcelizer_3 = onUserInfoClicked.RemoteActionCompatParcelizer.write;

    final class RemoteActionCompatParcelizer implements TransactionItem_ViewBinding.IconCompatParcelizer<onUserInfoClicked> {
        static final onUserInfoClicked.RemoteActionCompatParcelizer write = new onUserInfoClicked.RemoteActionCompatParcelizer();

        // Initializes CoroutineExceptionHandler together with this class
        static {
            CoroutineExceptionHandler.CustomActionResultReceiver customActionResultReceiver;
            customActionResultReceiver = CoroutineExceptionHandler.read;
        }

        /**
         * Private constructor, so the static write field is the only instance created.
         */
        private RemoteActionCompatParcelizer() {}
    }

    Page_ViewBinding IconCompatParcelizer(PageTitle_ViewBinding p0);
    PaymentSettingsPage read(boolean p0, boolean p1, TransactionState<? super Throwable, LocationModuleFactory> p2);
    Object MediaBrowserCompat$CustomActionResultReceiver(ContactItem<? super LocationModuleFactory> p0);
    void write(CancellationException p0);
    CancellationException RatingCompat();
    boolean IconCompatParcelizer();

    boolean MediaSessionCompat$QueueItem();
    boolean MediaSessionCompat$ResultReceiverWrapper();
}
