/*
 * Clickable span for the customer-service URL. A tap opens it through ServiceConsentPage.openUrl,
 * and the text is drawn in a resource color without the usual link underline.
 */
package fi.op.android.lompsa.page;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

final class ServiceLinkSpan extends ClickableSpan {
    final ServiceConsentPage page;
    final String serviceUrl;

    ServiceLinkSpan(ServiceConsentPage serviceConsentpage, String str) {
        this.page = serviceConsentpage;
        this.serviceUrl = str;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // super applies the default link color and underline first, and the two calls after it
        // override both.
        super.updateDrawState(textPaint);
        textPaint.setColor(ContextCompat.getColor(this.page.getContext(), 2131099674));
        textPaint.setUnderlineText(false);
    }

    @Override
    public final void onClick(View view) {
        ServiceConsentPage.openUrl(this.page, this.serviceUrl);
    }
}
