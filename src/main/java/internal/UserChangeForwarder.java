/*
 * Stateless listener, shared through INSTANCE, that passes every changed value from a UserSource
 * to UserController.access$2700.
 */
package internal;

final class UserChangeForwarder implements UserSource.Listener {
    public static final UserChangeForwarder INSTANCE = new UserChangeForwarder();

    public UserChangeForwarder() {
    }

    @Override
    public void onChanged(Object value) {
        UserController.access$2700(value);
    }
}
