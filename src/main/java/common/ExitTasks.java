package common;

import fi.op.android.lompsa.page.ReactPage;

/**
 * PivoModule's ServiceExit without confirmation: the service's page closes.
 */
public final class ExitTasks {
    public static final Runnable CONFIRM_EXIT = ReactPage::dismissPage;

    private ExitTasks() {
    }
}
