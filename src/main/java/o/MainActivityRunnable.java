package o;

/**
 * Wraps the static handleIntent call so it can be passed anywhere a Runnable is expected.
 */
public final class MainActivityRunnable implements Runnable {
    private final fi.op.android.lompsa.activity.MainActivity activity;

    public MainActivityRunnable(fi.op.android.lompsa.activity.MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        fi.op.android.lompsa.activity.MainActivity.handleIntent(this.activity);
    }
}
