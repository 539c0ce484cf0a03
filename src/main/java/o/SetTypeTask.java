/*
 * Runnable that, when run, passes the captured user type to the builder's delegate.
 */
package o;

final class SetTypeTask implements Runnable
{
    private final UserBuilder.UserType userType;
    private final UserBuilder userBuilder;
    
    @Override
    public final void run() {
        final UserBuilder userBuilder = this.userBuilder;
        final UserBuilder.UserType userType = this.userType;
        // The delegate is read at run time, not at construction, and a null delegate makes the
        // task do nothing.
        if (userBuilder.delegate != null) {
            userBuilder.delegate.setType(userType);
        }
    }
    
    public SetTypeTask(final UserBuilder userBuilder, final UserBuilder.UserType userType) {
        this.userBuilder = userBuilder;
        this.userType = userType;
    }
}
