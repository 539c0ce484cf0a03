package o;

public final class ThreadOwnershipChecker {
    private Thread owner = null;

    // The first calling thread becomes the owner; calls from any other thread fail.
    public final void checkThread() {
        Thread currentThread = Thread.currentThread();
        if (this.owner == null) {
            this.owner = currentThread;
        }
        if (!(this.owner == currentThread)) {
            // Thrown explicitly, so it fires even when assertions are disabled.
            throw new AssertionError();
        }
    }
}
