/*
 * Shows the consent page for one service and lets the user grant consent. onViewCreated looks up
 * the service by serviceId, picks Finnish, Swedish or English texts by locale, and fills the usage
 * text, the consent list, customer-service contacts with clickable spans, and the privacy-policy
 * and terms links, hiding parts whose data is missing. The spans and link listeners call the
 * static helpers at the bottom, which launch dialer, email or view intents. The bottom button
 * opens a confirmation dialog, and submitConsent sends the consent request, whose callback posts a
 * ServiceRequest event and navigates back.
 */
package fi.op.android.lompsa.page;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.URLUtil;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.util.LocalizationUtil;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;
import fi.op.android.lompsa.widget.ServiceIconWidget;

import common.ServiceLocator;
import internal.ServiceListLoader;
import common.PageNavigator;
import core.FirstLinkClickListener;
import core.ConsentDialogListener;
import core.SecondLinkClickListener;
import o.ServiceInfo;
import o.Layout;
import o.LocaleUtils;
import core.ServiceConsentRequest;
import core.ApiClient;
import app.ScopeDialogs;

@Layout(2131558701)
public class ServiceConsentPage extends Page {

    @BindView(R.id.consent_usage_text)
    protected LompsaTextView mConsentUsageText;

    @BindView(R.id.customerservice_title)
    protected LompsaTextView mCustomerServiceTitle;

    @BindView(R.id.customerservice_text)
    protected LompsaTextView mCustomerServiceText;

    @BindView(R.id.consent_http_link_text)
    protected LompsaTextView mConsentHTTPLinkText;

    @BindView(R.id.consent_http_link_text2)
    protected LompsaTextView mConsentHTTPLinkText2;

    @BindView(R.id.consent_name)
    protected LompsaTextView mServiceConsentsHeaderText;

    @BindView(R.id.circle_image_right)
    protected ServiceIconWidget mCircleImageViewRight;

    @BindView(R.id.consent_list_text)
    protected LompsaTextView mConsentListText;

    /**
     * Set only by the two-argument constructor. It is read by onViewCreated for the service
     * lookup, by submitConsent for the request, and by ServiceConsentResponseCallback for the
     * posted event, so it stays package-private.
     */
    String serviceId;
    /**
     * Filled in onViewCreated and reused by onClicked to format the dialog title.
     */
    private String serviceName;


    public ServiceConsentPage(Context context) {
        super(context);
    }

    public ServiceConsentPage(Context context, String serviceId) {
        super(context);
        this.serviceId = serviceId;
    }

    @Override
    protected final void onViewCreated(View view) {
        super.onViewCreated(view);
        setBackgroundDimFactor(0.6f);
        ServiceInfo serviceInfo = ServiceLocator.get(ServiceListLoader.class).findService(serviceId);
        // The normalized string is tested below for the "fi_" and "sv_" prefixes; any other value
        // falls back to English.
        String locale = LocaleUtils.normalize(
                LocalizationUtil.getCurrentLocale().toString());

        mCircleImageViewRight.setService(serviceInfo);

        // Localized texts are picked by the language prefix of the current locale
        String str;
        if (locale.startsWith("fi_")) {
            str = serviceInfo.usageDescriptions.finnish;
        } else if (locale.startsWith("sv_")) {
            str = serviceInfo.usageDescriptions.swedish;
        } else {
            str = serviceInfo.usageDescriptions.english;
        }

        // Null and empty descriptions both become "", so a single isEmpty check decides whether
        // the usage text is hidden.
        if (str == null || str.length() == 0) {
            str = "";
        }

        if (str.isEmpty()) {
            mConsentUsageText.setVisibility(View.GONE);
        } else {
            mConsentUsageText.setText(str);
        }

        serviceName = serviceInfo.names.getLocalizedName();
        // The scope list takes priority. Custom consent text is used only when the service
        // declares no scopes, and with neither of them the list view is hidden.
        if (!serviceInfo.scopes.isEmpty()) {
            String consentList = ScopeDialogs.buildScopeList(Pivo.getInstance(), serviceInfo);
            // The <b> tags make Html.fromHtml render the scope list in bold after the lead-in,
            // which has the service name formatted into it; a closing period follows.
            String boldConsentList = "<b>" + consentList + "</b>";
            // On API 24 and later the text is parsed with FROM_HTML_MODE_LEGACY, because the
            // one-argument fromHtml is the only form on older platforms.
            String consentText = String.format(getContext().getResources().getString(2131886989), serviceName) + boldConsentList + ".";
            //noinspection deprecation
            this.mConsentListText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(consentText, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(consentText));
        } else if (serviceInfo.customConsent != null) {
            if (locale.startsWith("fi_")) {
                str = serviceInfo.customConsent.finnish;
            } else if (locale.startsWith("sv_")) {
                str = serviceInfo.customConsent.swedish;
            } else {
                str = serviceInfo.customConsent.english;
            }
            this.mConsentListText.setText(str);
        } else {
            this.mConsentListText.setVisibility(View.GONE);
        }

        // Any exception while this block is built hides both the title and the text, so a
        // half-filled section is never shown.
        try {
            if (serviceInfo.customerServiceInfo == null) {
                mCustomerServiceTitle.setVisibility(View.GONE);
                mCustomerServiceText.setVisibility(View.GONE);
            } else {
                // The title is set only when a title object exists; otherwise the layout's own
                // title text stays.
                if (serviceInfo.customerServiceInfo.title != null) {
                    if (locale.startsWith("fi_")) {
                        str = serviceInfo.customerServiceInfo.title.finnish;
                    } else if (locale.startsWith("sv_")) {
                        str = serviceInfo.customerServiceInfo.title.swedish;
                    } else {
                        str = serviceInfo.customerServiceInfo.title.english;
                    }
                    mCustomerServiceTitle.setText(str);
                }

                // Email, phone and URL are joined in that order, each non-empty value followed by
                // a newline, so the text holds only the values that exist.
                StringBuilder sb = new StringBuilder();
                String email = serviceInfo.customerServiceInfo.email;
                if (email == null || email.length() == 0) {
                    email = "";
                }
                if (!email.isEmpty()) {
                    sb.append(serviceInfo.customerServiceInfo.email).append("\n");
                }

                String phone = serviceInfo.customerServiceInfo.phone;
                if (phone == null || phone.length() == 0) {
                    phone = "";
                }
                if (!phone.isEmpty()) {
                    sb.append(serviceInfo.customerServiceInfo.phone).append("\n");
                }

                String url = serviceInfo.customerServiceInfo.url;
                if (url == null || url.length() == 0) {
                    url = "";
                }
                if (!url.isEmpty()) {
                    sb.append(serviceInfo.customerServiceInfo.url);
                }

                String customerServiceText = sb.toString();
                if (customerServiceText == null || customerServiceText.length() == 0) {
                    customerServiceText = "";
                }
                // With no email, phone or URL, the whole section is hidden, its title included.
                if (customerServiceText.isEmpty()) {
                    mCustomerServiceTitle.setVisibility(View.GONE);
                    mCustomerServiceText.setVisibility(View.GONE);
                } else {
                    final LompsaTextView lompsaTextView = mCustomerServiceText;
                    // Only the trailing newline is dropped, so every value stays whole for
                    // indexOf below.
                    final String trim = customerServiceText.endsWith("\n") ? customerServiceText.substring(0, customerServiceText.length() - 1) : customerServiceText;
                    // For example, email "ab@c" and phone "123" give "ab@c\n123", so the email
                    // span covers indexes 0 to 4 and the phone span covers 5 to 8.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(trim);
                    if (!phone.isEmpty()) {
                        PhoneNumberSpan phoneSpan = new PhoneNumberSpan(this, phone);
                        int phoneStart = trim.indexOf(phone);
                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the span does not grow
                        // when text is inserted at either edge.
                        spannableStringBuilder.setSpan(phoneSpan, phoneStart, phone.length() + phoneStart, 33);
                    }

                    if (!email.isEmpty()) {
                        EmailAddressSpan emailSpan = new EmailAddressSpan(this, email);
                        int emailStart = trim.indexOf(email);
                        spannableStringBuilder.setSpan(emailSpan, emailStart, email.length() + emailStart, 33);
                    }

                    if (!url.isEmpty()) {
                        int urlStart = trim.indexOf(url);
                        // Unlike the phone and email spans, this span also restyles its range,
                        // because ServiceLinkSpan sets its own color and drops the underline.
                        spannableStringBuilder.setSpan(new ServiceLinkSpan(this, url), urlStart, url.length() + urlStart, 33);
                    }
                    lompsaTextView.setText(spannableStringBuilder);
                    // LinkMovementMethod routes a tap on the text to the ClickableSpan under it;
                    // without it, none of the spans would respond.
                    mCustomerServiceText.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        } catch (Exception e) {
            mCustomerServiceTitle.setVisibility(View.GONE);
            mCustomerServiceText.setVisibility(View.GONE);
        }
        String firstLinkUrl = serviceInfo.privacyPolicyUrl;
        // The privacy-policy link is shown only for a non-empty URL that URLUtil accepts;
        // otherwise its visibility stays as the layout defines it.
        if (firstLinkUrl != null && firstLinkUrl.length() != 0 && URLUtil.isValidUrl(serviceInfo.privacyPolicyUrl)) {
            // The <u> tags underline the label once Html.fromHtml parses it, so it reads as a
            // link.
            String firstLinkText = "<u>" + getContext().getResources().getString(2131886848) + "</u>";

            //noinspection deprecation
            this.mConsentHTTPLinkText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(firstLinkText, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(firstLinkText));

            // The listener receives this page and the whole ServiceInfo, the same arguments
            // openFirstLink takes.
            this.mConsentHTTPLinkText.setOnClickListener(new FirstLinkClickListener(this, serviceInfo));

            this.mConsentHTTPLinkText.setVisibility(View.VISIBLE);
        }
        String secondLinkUrl = serviceInfo.termsOfUseUrl;
        // The terms-of-use link gets the same checks and styling as the first link.
        if (secondLinkUrl != null && secondLinkUrl.length() != 0 && URLUtil.isValidUrl(serviceInfo.termsOfUseUrl)) {
            String secondLinkText = "<u>" + getContext().getResources().getString(2131887068) + "</u>";
            //noinspection deprecation
            this.mConsentHTTPLinkText2.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(secondLinkText, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(secondLinkText));

            this.mConsentHTTPLinkText2.setOnClickListener(new SecondLinkClickListener(this, serviceInfo));
            this.mConsentHTTPLinkText2.setVisibility(View.VISIBLE);
        }

        mServiceConsentsHeaderText.setText(serviceName);

        setScrollLocked(true);
    }

    @Override
    protected final PageTitle createTitle(Context context) {
        return null;
    }

    @Override
    protected final Page.ScrollDirection getScrollDirection() {
        return Page.ScrollDirection.RIGHT_TO_LEFT;
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }

    /**
     * Returning true marks the back press as handled after navigating back, the same action as the
     * header's left button.
     */
    @Override
    public final boolean onBackPressed() {
        PageNavigator.goBack();
        return true;
    }

    @OnClick(R.id.header_left_button)
    protected void onHeaderLeftClicked() {
        PageNavigator.goBack();
    }

    @Override
    public final void onClose() {
        super.onClose();
    }

    /**
     * Builds the confirmation dialog. The title formats serviceName into one resource string and
     * the body is another, each assigned only when non-empty. Accept goes to a
     * ConsentDialogListener for this page, and cancel has no listener.
     */
    @OnClick(R.id.bottom_secondary_button)
    protected void onClicked() {
        PDialog.Builder dialog = PDialog.builder(getContext());
        String empty = "";
        String format = String.format(getContext().getResources().getString(2131887051), serviceName);
        if (format == null || format.length() == 0) {
            format = empty;
        }
        if (!format.isEmpty()) {
            dialog.title = format;
        }
        String string = getContext().getResources().getString(2131887050);
        if (string == null || string.length() == 0) {
            string = empty;
        }
        if (!string.isEmpty()) {
            dialog.body = string;
        }
        String string2 = getContext().getResources().getString(2131887048);

        ConsentDialogListener listener = new ConsentDialogListener(this);
        dialog.acceptText = string2;
        dialog.acceptListener = listener;
        dialog.cancelText = getContext().getResources().getString(2131886253);
        dialog.cancelListener = null;
        dialog.show();

    }

    /**
     * Sends the consent for this page's serviceId. Only a successful response makes
     * ServiceConsentResponseCallback post the event and navigate back.
     */
    public static void submitConsent(final ServiceConsentPage page) {
        ApiClient.send(new ServiceConsentRequest(page.serviceId), new ServiceConsentResponseCallback(page));
    }

    static void dialPhoneNumber(ServiceConsentPage page, String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. For
        // "123" the data URI is "tel:123".
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber));
        // If no app can handle the intent, ActivityNotFoundException is caught and the tap does
        // nothing; the helpers below handle it the same way.
        try {
            page.getContext().startActivity(intent);
        } catch (ActivityNotFoundException unused) {
        }
    }

    static void sendEmail(ServiceConsentPage page, String emailAddress) {
        // SENDTO with a bare "mailto:" URI limits the choice to email apps, and the recipient goes
        // in EXTRA_EMAIL, which takes a String array.
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{emailAddress});
        try {
            page.getContext().startActivity(intent);
        } catch (ActivityNotFoundException unused) {
        }
    }

    static void openUrl(ServiceConsentPage page, String url) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        try {
            page.getContext().startActivity(intent);
        } catch (ActivityNotFoundException unused) {
        }
    }

    /**
     * Opens the service's privacy-policy URL with ACTION_VIEW.
     */
    public static void openFirstLink(ServiceConsentPage page, ServiceInfo serviceInfo) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(serviceInfo.privacyPolicyUrl));
        try {
            page.getContext().startActivity(intent);
        } catch (ActivityNotFoundException unused) {

        }
    }

    /**
     * Does the same for the terms-of-use URL.
     */
    public static void openSecondLink(ServiceConsentPage page, ServiceInfo serviceInfo) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(serviceInfo.termsOfUseUrl));
        try {
            page.getContext().startActivity(intent);
        } catch (ActivityNotFoundException unused) {

        }
    }

    /**
     * Event posted on the EventBus after a consent succeeds, carrying the id of the service that
     * was consented to.
     */
    public static class ServiceRequest {
        String serviceId;

        ServiceRequest(String str) {
            this.serviceId = str;
        }
    }

}
