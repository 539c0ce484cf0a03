package core;

/**
 * An action kept until the user is back in the app; Pivo.reset drops it.
 */
public final class PendingActionHolder {

    public static Runnable pending;

    private PendingActionHolder() {
    }
}
