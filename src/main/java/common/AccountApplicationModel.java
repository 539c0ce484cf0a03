package common;

/**
 * The state of the user's bank account application (common.ServiceLocator holds one). Nothing in
 * the app sends an application, so it stays NONE.
 */
public final class AccountApplicationModel {
    public AccountApplication.Status status = AccountApplication.Status.NONE;

    public AccountApplication.Status getStatus() {
        return status;
    }
}
