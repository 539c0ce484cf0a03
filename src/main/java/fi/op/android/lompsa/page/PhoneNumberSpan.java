/*
 * Clickable span for a customer-service phone number; a tap passes the page and the stored number
 * to ServiceConsentPage.dialPhoneNumber, which opens the dialer.
 */
package fi.op.android.lompsa.page;

import android.text.style.ClickableSpan;
import android.view.View;

final class PhoneNumberSpan extends ClickableSpan {
    final ServiceConsentPage page;
    final String phoneNumber;

    PhoneNumberSpan(ServiceConsentPage serviceConsentpage, String str) {
        this.page = serviceConsentpage;
        this.phoneNumber = str;
    }

    @Override
    public final void onClick(View view) {
        ServiceConsentPage.dialPhoneNumber(this.page, this.phoneNumber);
    }
}
