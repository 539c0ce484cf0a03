package common;

import android.content.Intent;

/**
 * MainActivity's name for common/SchemeHandler.kt, the app's link handler: hands on to it.
 */
public final class ExternalUrlHandler {

    private ExternalUrlHandler() {
    }

    public static boolean isAllowed(String uri) {
        return SchemeHandler.isAllowedUrl(uri);
    }

    public static void handle(Intent intent) {
        SchemeHandler.handleIntent(intent);
    }
}
