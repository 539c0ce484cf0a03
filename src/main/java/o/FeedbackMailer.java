/*
 * Builds a feedback e-mail and hands it to a mail client the user picks. sendFeedback builds a
 * subject from a string resource, client info, the device maker, model and OS release, and the app
 * version. It then calls openMailClient with an empty body and the configured recipient.
 * openMailClient builds an ACTION_SENDTO intent, wraps it in a chooser and starts it from the
 * page's context, silently swallowing any failure.
 */
package o;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.Page;

public final class FeedbackMailer {

    /**
     * Controls how the body is attached when there is no recipient: HTML is converted to styled
     * text, and PLAIN is passed as-is.
     */
    public enum Format {
        PLAIN,
        HTML
    }

    private static void openMailClient(
            Page page,
            String chooserTitle,
            String theEmailSubject,
            String theEmailBody,
            String theEmailTo,
            Format format
    ) {
        // Let the user pick a mail client for the prepared message.
        try {
            Intent i = new Intent(android.content.Intent.ACTION_SENDTO);

            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            boolean isEmptyEmail = (theEmailTo == null || theEmailTo.length() == 0);
            if (!isEmptyEmail) {
                i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{theEmailTo});

                // With a recipient, subject and body travel inside the mailto URI and are
                // percent-encoded so spaces and ampersands stay intact; for example "A & B"
                // becomes A%20%26%20B.
                Uri uri = Uri.parse("mailto:" +
                        theEmailTo +
                        "?subject=" +
                        Uri.encode(theEmailSubject) +
                        "&body=" +
                        Uri.encode(theEmailBody));
                i.setData(uri);
            } else {
                // Without a recipient the intent carries a MIME type and extras instead of a URI,
                // and only this path looks at format.
                switch (format) {
                    case HTML:
                        i.setType("message/rfc822");
                        // The overload that takes a mode flag exists from API 24; older releases
                        // fall back to the one-argument form.
                        if (Build.VERSION.SDK_INT >= 24) {
                            i.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(theEmailBody, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            //noinspection deprecation
                            i.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(theEmailBody));
                        }
                        break;
                    case PLAIN:
                    default:
                        i.setType("plain/text");
                        i.putExtra(android.content.Intent.EXTRA_TEXT, theEmailBody);
                        break;
                }
                i.putExtra(android.content.Intent.EXTRA_SUBJECT, theEmailSubject);
            }

            Intent sendIntent = Intent.createChooser(i, chooserTitle);
            // The chooser is what gets started, so it needs the flag for a context that is not an
            // activity.
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                page.getContext().startActivity(sendIntent);
            } catch (ActivityNotFoundException e) {
                // No client
            }
        } catch (Exception e) {
            // Error when generating the email
        }
    }

    public static void sendFeedback(Page page) {
        String subject = Pivo.getInstance().getString(2131886434) + " (" +
                InfoFormatter.describe(AppConfig.clientInfo) +
                " / " +
                Build.MANUFACTURER +
                " " +
                Build.MODEL +
                " / " +
                Build.VERSION.RELEASE +
                " / ";
        Pivo.getInstance();
        subject = subject + "Pivo 3.16.1)";

        // The same resource string is used both as the subject prefix and as the chooser title.
        FeedbackMailer.openMailClient(page, Pivo.getInstance().getString(2131886434), subject, "", AppConfig.feedbackEmail, Format.PLAIN);
    }
}
