/*
 * Clickable span for a customer-service email address; a tap passes the page and the stored
 * address to ServiceConsentPage.sendEmail, which opens an email app.
 */
package fi.op.android.lompsa.page;

import android.text.style.ClickableSpan;
import android.view.View;

final class EmailAddressSpan extends ClickableSpan {
    final ServiceConsentPage page;
    final String emailAddress;

    EmailAddressSpan(ServiceConsentPage serviceConsentpage, String str) {
        this.page = serviceConsentpage;
        this.emailAddress = str;
    }

    @Override
    public final void onClick(View view) {
        ServiceConsentPage.sendEmail(this.page, this.emailAddress);
    }
}
