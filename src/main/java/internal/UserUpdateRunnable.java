/*
 * Defers a user update. When run, it passes the controller and UserUpdate captured at construction
 * to UserController.access$2900, so the update happens on whichever thread runs it.
 */
package internal;

final class UserUpdateRunnable implements Runnable {
    private final UserController builder;
    private final UserUpdate ids;

    public UserUpdateRunnable(UserController builder, UserUpdate ids) {
        this.builder = builder;
        this.ids = ids;
    }

    @Override
    public void run() {
        UserController.access$2900(this.builder, this.ids);
    }
}
