package common;

import fi.op.android.lompsa.worker.InActivityWorker;

/**
 * Signs the user out after the inactivity timeout; run on the UI thread by InActivityWorker.
 */
public final class InactivityAction implements Runnable {

    public static final InactivityAction INSTANCE = new InactivityAction();

    private InactivityAction() {
    }

    @Override
    public void run() {
        InActivityWorker.logout();
    }
}
