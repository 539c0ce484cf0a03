package o;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page;

/**
 * Opens the user's email app on a new message.
 */
public final class Mailer {

    private Mailer() {
    }

    /**
     * A feedback message to the customer service address, its subject naming the app version.
     * Without an email app nothing happens.
     */
    public static void composeFeedback(Page page) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{page.getContext().getString(R.string.customer_feedback_email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, page.getContext().getString(R.string.customer_feedback_subject) + " 3.16.1");
        try {
            page.getContext().startActivity(intent);
        } catch (ActivityNotFoundException ignore) {
        }
    }
}
