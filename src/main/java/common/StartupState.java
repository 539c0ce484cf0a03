package common;

/**
 * Whether the app's start (the main view's welcome) is still running; the main view clears it
 * when the welcome text has faded out.
 */
public final class StartupState {
    private static final StartupState INSTANCE = new StartupState();

    public boolean inProgress;

    public static StartupState getInstance() {
        return INSTANCE;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }
}
