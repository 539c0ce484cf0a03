package common;

/**
 * Checks the id a notification intent refers to.
 */
public final class NotificationValidator {

    private NotificationValidator() {
    }

    /**
     * An id is valid when it holds something other than whitespace.
     */
    public static boolean isValid(String notificationId) {
        return notificationId != null && notificationId.trim().length() != 0;
    }
}
