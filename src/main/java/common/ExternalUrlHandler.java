package common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.widget.PDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import o.DialogTracker;

/**
 * The part of common/SchemeHandler.kt (unbuilt: it needs parts 3/5/7) that the start uses; its
 * callers move to SchemeHandler when it joins. It opens the app's external_url links in the
 * browser, when the target is on the allow list, and shows the dialogs that dialog links describe.
 */
public final class ExternalUrlHandler {

    private static final String EXTERNAL_URL = "pivo://api/v1/open/external_url";
    private static final String DIALOG = "pivo://api/v1/open/dialog";
    private static final String DIALOG_QUERY = "pivo://api/v1/open?type=dialog";

    /** Sites an external_url link may open: the app's own, the bank's and its partners'. */
    private static final String[] ALLOWED_PREFIXES = {
        "https://wallet.example/",
        "https://www.wallet.example/",
        "https://www.bank.example/",
        "https://survey.zef.fi/",
        "https://www.mobilepay.fi/",
        "https://www.vipps.no/"
    };

    private ExternalUrlHandler() {
    }

    /**
     * Handles the link the intent carries; an intent without data does nothing.
     */
    public static void handle(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        handleUri(intent.getData().toString());
    }

    /**
     * Returns whether the link was one this handler knows.
     */
    public static boolean handleUri(String uri) {
        if (uri == null) {
            return false;
        }
        if (uri.startsWith(EXTERNAL_URL)) {
            DialogTracker.cancelAll();
            String url = Uri.parse(uri).getQueryParameter("url");
            if (url == null || url.length() == 0 || !isAllowed(uri)) {
                return true;
            }
            Page page = PageNavigator.getCurrentPage();
            if (page != null) {
                try {
                    page.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                    // No browser: nothing to open the page with.
                }
            }
            return true;
        }
        if (uri.startsWith(DIALOG) || uri.startsWith(DIALOG_QUERY)) {
            DialogTracker.cancelAll();
            Page page = PageNavigator.getCurrentPage();
            if (page != null) {
                showDialog(page.getContext(), Uri.parse(uri));
            }
            return true;
        }
        log("Link not handled: " + uri);
        return false;
    }

    /**
     * A link is allowed when the URL in its "url" parameter starts with an allowed prefix; a
     * refused one is reported.
     */
    public static boolean isAllowed(String uri) {
        String url = Uri.parse(uri).getQueryParameter("url");
        if (url == null) {
            return false;
        }
        for (String prefix : ALLOWED_PREFIXES) {
            if (url.startsWith(prefix)) {
                return true;
            }
        }
        log("Not allowed url request: " + url);
        return false;
    }

    /**
     * Title and body come from the link; "action" with "action_title" adds a button that opens
     * that link, and "close_action" (with an optional "close_title") makes closing open one.
     */
    private static void showDialog(Context context, Uri link) {
        PDialog.Builder builder = PDialog.builder(context);
        String title = decode(link.getQueryParameter("title"));
        if (title != null && title.length() != 0) {
            builder.title = title;
        }
        String body = decode(link.getQueryParameter("body"));
        if (body != null && body.length() != 0) {
            builder.body = body;
        }
        String action = decode(link.getQueryParameter("action"));
        String actionTitle = decode(link.getQueryParameter("action_title"));
        if (action != null && actionTitle != null) {
            builder.acceptText = actionTitle;
            builder.acceptListener = new LinkAction(action);
            builder.cancelText = context.getString(R.string.close);
        }
        String closeAction = decode(link.getQueryParameter("close_action"));
        if (closeAction != null) {
            String closeTitle = decode(link.getQueryParameter("close_title"));
            builder.cancelText = closeTitle != null ? closeTitle : context.getString(R.string.close);
            builder.cancelListener = new LinkAction(closeAction);
        }
        builder.show();
    }

    private static String decode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    private static void log(String message) {
        String logMessage = "ExternalUrlHandler " + message;
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log(logMessage);
        crashlytics.recordException(new Exception(logMessage));
    }

    /** A dialog button that opens a link. */
    static final class LinkAction implements View.OnClickListener {
        private final String uri;

        LinkAction(String uri) {
            this.uri = uri;
        }

        @Override
        public void onClick(View view) {
            handleUri(uri);
        }
    }
}
