package common;

/**
 * The user's application for a bank account, as the main view shows it (its status).
 */
public final class AccountApplication {

    public enum Status {
        /** No application sent. */
        NONE,
        /** Sent, the bank has not answered yet. */
        WAITING
    }

    private AccountApplication() {
    }
}
