// Stand-in for Airship's Message Center (com.urbanairship.messagecenter.MessageCenter, renamed into common):
// shared().getUser() is the Message Center user, whose id and password Airship gives once the device is
// registered with it. Nothing registers here, so both stay null (the message loads without credentials).
package common;

public final class MessageCenter {
    private static final MessageCenter SHARED = new MessageCenter();
    private final User user = new User();

    private MessageCenter() {
    }

    public static MessageCenter shared() {
        return SHARED;
    }

    public User getUser() {
        return user;
    }

    public static final class User {
        public String getId() {
            return null;
        }

        public String getPassword() {
            return null;
        }
    }
}
