package core;

import o.UserProfile;

/**
 * The signed-in user's data, one per process. profile stays null until the user's profile has
 * been loaded.
 */
public final class UserSession {
    private static final UserSession instance = new UserSession();

    public UserProfile profile;

    private UserSession() {
    }

    public static UserSession getInstance() {
        return instance;
    }
}
