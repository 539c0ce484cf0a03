package o;

/**
 * The P2P details page's instant SEPA ad. The ad's own page is not in this app, so
 * running it shows nothing.
 */
public final class SepaAdRunnable implements Runnable {
    public static final SepaAdRunnable INSTANCE = new SepaAdRunnable();

    @Override
    public void run() {
    }
}
