/*
 * Builds an overlay page that asks the user to accept the consents of one service, looked up by
 * the id given to the constructor. onViewCreated fills in the profile image, the usage text in the
 * current language, the privacy and terms links, the scope list, the service colors and a customer
 * service block whose phone, email and web parts can be tapped. The accept handler first asks for
 * location permission when the service scopes include "location", then sends the scopes to the
 * server. A returned access token is stored through the service list loader, and a React page
 * opens after 300 ms. An empty token closes this page and the service description page. Cancel
 * pops back to the menu page.
 */
package fi.op.android.lompsa.page;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import app.ScopeDialogs;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.LompsaFontFitTextView;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.ServiceIconWidget;

import androidx.core.content.ContextCompat;

import common.AcceptConsentsRequest;
import common.AcceptConsentsResponse;
import common.AnalyticsKeys;
import common.DrawableTinter;
import common.OpenReactPageTask;
import common.PageNavigator;
import common.ServiceLocator;
import core.ApiClient;
import core.UserSession;
import fi.op.android.lompsa.util.LocalizationUtil;
import internal.ServiceListLoader;
import o.AnalyticsTracker;
import o.ApiError;
import o.CircleTransform;
import o.Layout;
import o.ImageLoader;
import o.LocaleUtils;
import o.PermissionHelper;
import o.ServiceInfo;

/**
 * Page for accepting the service's consents
 */
@Layout(R.layout.page_accept_serviceconsents)
public class AcceptServiceConsentsPage extends Page {

    @BindView(2131362637)
    protected LompsaImageView mCircleImageViewLeft;
    @BindView(2131362638)
    protected LompsaImageView mCircleImageViewLeftBackground;
    @BindView(2131363414)
    protected LompsaTextView mConsentCustomerServiceText;
    @BindView(2131363415)
    protected LompsaTextView mConsentCustomerServiceTitle;
    @BindView(2131363416)
    protected LompsaTextView mConsentHTTPLinkText;
    @BindView(2131363417)
    protected LompsaTextView mConsentHTTPLinkText2;
    @BindView(2131363418)
    protected LompsaTextView mConsentListText;
    @BindView(2131363419)
    protected LompsaTextView mConsentTitleText;
    @BindView(2131363420)
    protected LompsaTextView mConsentUsageText;
    @BindView(2131361900)
    protected Button mServiceConsentsButtonAccept;
    @BindView(2131361901)
    protected Button mServiceConsentsButtonCancel;
    @BindView(2131362951)
    protected LinearLayout mServiceConsentsHeaderLayout;
    @BindView(2131363578)
    protected LompsaFontFitTextView mServiceConsentsHeaderText;
    @BindView(2131362870)
    protected ServiceIconWidget mServiceIcon;

    /**
     * Shared image loader; used only to load the user's profile picture into the left circle.
     */
    private ImageLoader clearcutLogger = ImageLoader.getInstance();

    /**
     * Looked up again in both onViewCreated and onAcceptConsentClicked. Only the three-argument
     * constructor sets it, so it stays null with the one-argument one.
     */
    private String serviceId;

    /**
     * Read only when the service has no customConsent, to decide whether the default title text is
     * set.
     */
    private boolean showDefaultTitle;

    /**
     * Init the page with parameters
     *
     * @param context The context
     */
    public AcceptServiceConsentsPage(Context context) {
        // Leaves serviceId null and showDefaultTitle false.
        super(context);
    }

    /**
     * Init the page with parameters
     *
     * @param context     The context
     * @param serviceId   The id of the service
     * @param showDefault If true shows the default title when the service has no title.
     */
    public AcceptServiceConsentsPage(Context context, String serviceId, boolean showDefault) {
        super(context);
        this.serviceId = serviceId;
        this.showDefaultTitle = showDefault;
    }

    /**
     * Gets the page color
     *
     * @return transparent color
     */
    @Override
    public final int getBackgroundColor() {
        // Transparent, so whatever is behind this page stays visible; this goes together with
        // isOverlay returning true.
        return getResources().getColor(android.R.color.transparent, null);
    }

    /**
     * Updates the UI
     *
     * @param view The view
     */
    @Override
    protected final void onViewCreated(View view) {
        super.onViewCreated(view);
        setBackgroundDimFactor(0.6f);

        // The result is dereferenced with no null check below, so serviceId must name a service
        // the loader knows.
        final ServiceInfo service = ServiceLocator.get(ServiceListLoader.class).findService(
                this.serviceId);
        // The normalized locale is matched below only by the prefixes "fi_" and "sv_". For
        // example, "fi_FI" picks Finnish, while "en_US", or any value without those prefixes,
        // falls back to English.
        final String language = LocaleUtils.normalize(LocalizationUtil.getCurrentLocale().toString());

        // Color.parseColor throws on a null or unrecognised string, so the tint is applied only
        // when a color is set. mutate() keeps the tint from spreading to other users
        // of the same drawable.
        if (service.primaryColor != null && service.primaryColor.length() != 0) {
            mCircleImageViewLeftBackground.getBackground().mutate().setTint(Color.parseColor(service.primaryColor));
        }

        String imageUrl = null;
        // When profile info is missing, imageUrl stays null and the placeholder icon branch runs.
        if (UserSession.getInstance().profile.info != null) {
            imageUrl = UserSession.getInstance().profile.info.imageUrl;
        }

        if (imageUrl == null || imageUrl.length() == 0) {
            // mutate() keeps the tint off other users of this drawable. The padding only applies
            // in this branch, so the placeholder sits inset inside the circle while a loaded photo
            // fills it.
            Drawable icon = getResources().getDrawable(R.drawable.mainview_profile_icon, null).mutate();
            DrawableTinter.tint(getContext(), icon, R.color.lompsa_aux_text);
            int padding = (int) getResources().getDimension(R.dimen.profile_icon_padding);
            mCircleImageViewLeft.setPadding(padding, padding, padding, padding);
            mCircleImageViewLeft.setImageDrawable(icon);
        }
        else {
            // The downloaded image is cropped to a circle before display; no completion callback
            // is given.
            clearcutLogger.load(imageUrl).transform(new CircleTransform()).into(mCircleImageViewLeft, null);
        }

        mServiceIcon.setService(service);

        // Get usage text
        String consent;
        // The same fi_/sv_/fallback choice is repeated for the custom consent title and the
        // customer service title further down.
        if (language.startsWith("fi_")) {
            consent = service.usageDescriptions.finnish;
        }
        else if (language.startsWith("sv_")) {
            consent = service.usageDescriptions.swedish;
        }
        else {
            consent = service.usageDescriptions.english;
        }

        // Show usage text
        if (consent == null || consent.length() == 0) {
            mConsentUsageText.setVisibility(GONE);
        }
        else {
            mConsentUsageText.setText(consent);
        }

        // Show links
        String link;

        link = service.privacyPolicyUrl;
        // The link is shown only when the URL is non-empty and passes URLUtil.isValidUrl.
        // Otherwise this code sets neither text nor click listener on the view.
        if (link != null && link.length() != 0 && URLUtil.isValidUrl(service.privacyPolicyUrl)) {
            // Wrapped in <u> so Html.fromHtml renders it underlined like a link. From API 24 (N)
            // the overload with a mode flag is used, and on older versions the single-argument
            // one.
            String textVersion = "<u>" + getContext().getResources().getString(R.string.serviceconsents_http_link_text) + "</u>";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mConsentHTTPLinkText.setText(Html.fromHtml(textVersion, Html.FROM_HTML_MODE_LEGACY));
            }
            else {
                mConsentHTTPLinkText.setText(Html.fromHtml(textVersion));
            }
            // The lambda captures the service looked up above; a tap opens its privacyPolicyUrl.
            mConsentHTTPLinkText.setOnClickListener(v -> openHttpLink(this, service));
        }

        link = service.termsOfUseUrl;
        if (link != null && link.length() != 0 && URLUtil.isValidUrl(service.termsOfUseUrl)) {
            String textVersion = "<u>" + getContext().getResources().getString(R.string.serviceconsents_http_link_text2) + "</u>";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mConsentHTTPLinkText2.setText(Html.fromHtml(textVersion, Html.FROM_HTML_MODE_LEGACY));
            }
            else {
                mConsentHTTPLinkText2.setText(Html.fromHtml(textVersion));
            }
            // A tap opens termsOfUseUrl through the static helper below.
            mConsentHTTPLinkText2.setOnClickListener(v -> openHttpLink2(this, service));
        }

        // Show consent list
        String shortName = service.getServiceName();
        // The string resource is formatted with the service name, then the scope list from
        // ScopeDialogs is appended in bold with a closing period, and the whole is parsed as HTML.
        // With no scopes the view is hidden.
        if (!service.scopes.isEmpty()) {
            String serviceName = "<b>" + ScopeDialogs.buildScopeList(Pivo.getAppContext(), service) + "</b>";
            String consentListText = getContext().getResources().getString(R.string.serviceconsents_consent_list_text, shortName) + serviceName + ".";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mConsentListText.setText(Html.fromHtml(consentListText, Html.FROM_HTML_MODE_LEGACY));
            }
            else {
                mConsentListText.setText(Html.fromHtml(consentListText));
            }
        }
        else {
            mConsentListText.setVisibility(GONE);
        }

        // Fired every time the view is created, not only once per service.
        AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.CONSENTS_SHOWN, AnalyticsKeys.SERVICE_CONSENTS, service.getServiceName());

        mServiceConsentsHeaderText.setText(shortName);
        if (service.primaryColor != null && service.primaryColor.length() != 0) {
            int color = Color.parseColor(service.primaryColor);
            this.mServiceConsentsHeaderLayout.getBackground().mutate().setTint(color);

            // Rebuilds the cancel button background as an outline. RoundRectShape gets the same
            // radius for all eight corner values, plus an inner rectangle inset by the stroke
            // width on every side. Painting it in the service color draws only a ring of that
            // width, e.g. a 2 px stroke gives a 2 px colored border around an unpainted middle.
            float rad = getResources().getDimension(R.dimen.lompsa_main_button_rad);
            float[] rads = new float[]{rad, rad, rad, rad, rad, rad, rad, rad};
            float stroke = getResources().getDimension(R.dimen.lompsa_main_button_stroke);
            RectF r = new RectF(stroke, stroke, stroke, stroke);
            ShapeDrawable bg = new ShapeDrawable(new RoundRectShape(rads, r, rads));
            bg.getPaint().setColor(color);
            this.mServiceConsentsButtonCancel.setBackground(bg);
            this.mServiceConsentsButtonCancel.setTextColor(getResources().getColor(R.color.fi_op_lompsa_white, null));
            // The accept button is tinted solid in the same color, in contrast to the outlined
            // cancel button.
            this.mServiceConsentsButtonAccept.getBackground().mutate().setTint(color);
        }

        // Show service title
        if (service.customConsent != null) {
            String serviceTitle;
            if (language.startsWith("fi_")) {
                serviceTitle = service.customConsent.finnish;
            }
            else if (language.startsWith("sv_")) {
                serviceTitle = service.customConsent.swedish;
            }
            else {
                serviceTitle = service.customConsent.english;
            }

            mConsentTitleText.setAllCaps(false);
            mConsentTitleText.setText(serviceTitle);

            if (service.customerServiceInfo != null) {
                // Any exception while building the customer service block ends in the catch below,
                // which hides both the title and the text.
                try {
                    if (service.customerServiceInfo.title != null) {
                        String serviceName;
                        if (language.startsWith("fi_")) {
                            serviceName = service.customerServiceInfo.title.finnish;
                        }
                        else if (language.startsWith("sv_")) {
                            serviceName = service.customerServiceInfo.title.swedish;
                        }
                        else {
                            serviceName = service.customerServiceInfo.title.english;
                        }

                        mConsentCustomerServiceTitle.setText(serviceName);
                    }

                    // Non-empty contacts are joined in the order email, phone, web, each of the
                    // first two followed by a newline. trim() later drops a trailing newline. For
                    // example, email "a@b" and url "w" give "a@b\nw".
                    StringBuilder sb = new StringBuilder();
                    String customerServiceEmail = "";
                    String customerServicePhone = "";
                    String customerServiceWww = "";

                    if (service.customerServiceInfo.email != null && service.customerServiceInfo.email.length() != 0) {
                        customerServiceEmail = service.customerServiceInfo.email;
                        sb.append(customerServiceEmail).append("\n");
                    }

                    if (service.customerServiceInfo.phone != null && service.customerServiceInfo.phone.length() != 0) {
                        customerServicePhone = service.customerServiceInfo.phone;
                        sb.append(customerServicePhone).append("\n");
                    }

                    if (service.customerServiceInfo.url != null && service.customerServiceInfo.url.length() != 0) {
                        customerServiceWww = service.customerServiceInfo.url;
                        sb.append(customerServiceWww);
                    }

                    // sb is never null here, so in practice only emptiness is tested.
                    if (sb != null && sb.toString().length() != 0) {
                        TextView textView = this.mConsentCustomerServiceText;
                        String text = sb.toString().trim();
                        // Spans are placed on this builder over the trimmed text, so the offsets
                        // below are found with indexOf on that same text.
                        SpannableStringBuilder str = new SpannableStringBuilder(text);

                        if (customerServicePhone != null && customerServicePhone.length() != 0) {
                            final String phone = customerServicePhone;
                            ClickableSpan c = new ClickableSpan() {
                                @Override
                                public void onClick(View v) {
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // does not place the call. If no app handles it,
                                    // ActivityNotFoundException is swallowed and the tap does
                                    // nothing.
                                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                    try {
                                        getContext().startActivity(callIntent);
                                    }
                                    catch (android.content.ActivityNotFoundException ex) {
                                    }
                                }
                            };
                            // indexOf returns the first occurrence of the number in the joined
                            // text; the span covers exactly its length.
                            int i1 = text.indexOf(customerServicePhone);
                            str.setSpan(c, i1, i1 + customerServicePhone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        if (customerServiceEmail != null && customerServiceEmail.length() != 0) {
                            final String email = customerServiceEmail;
                            ClickableSpan c = new ClickableSpan() {
                                @Override
                                public void onClick(View v) {
                                    // SENDTO with a bare "mailto:" URI limits handlers to email
                                    // apps; the address travels in EXTRA_EMAIL as a one-element
                                    // array.
                                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                    try {
                                        getContext().startActivity(emailIntent);
                                    }
                                    catch (android.content.ActivityNotFoundException ex) {
                                    }
                                }
                            };
                            int i1 = text.indexOf(customerServiceEmail);
                            str.setSpan(c, i1, i1 + customerServiceEmail.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        if (customerServiceWww != null && customerServiceWww.length() != 0) {
                            final String link2 = customerServiceWww;
                            ClickableSpan c = new ClickableSpan() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the web address in whatever app handles ACTION_VIEW
                                    // for it; a missing handler is ignored.
                                    Intent videoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link2));
                                    try {
                                        getContext().startActivity(videoIntent);
                                    }
                                    catch (android.content.ActivityNotFoundException ex) {
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(ContextCompat.getColor(getContext(), R.color.fi_op_blue));
                                    ds.setUnderlineText(false);
                                }
                            };
                            int i1 = text.indexOf(customerServiceWww);
                            str.setSpan(c, i1, i1 + customerServiceWww.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        textView.setText(str);
                        // LinkMovementMethod is needed for the ClickableSpans to receive taps;
                        // without it the text renders but nothing responds.
                        this.mConsentCustomerServiceText.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                    else {
                        // All three contact fields were empty, so both the title and the text are
                        // hidden.
                        mConsentCustomerServiceTitle.setVisibility(GONE);
                        this.mConsentCustomerServiceText.setVisibility(GONE);
                    }
                }
                catch (Exception e) {
                    mConsentCustomerServiceTitle.setVisibility(GONE);
                    this.mConsentCustomerServiceText.setVisibility(GONE);
                }
            }
            else {
                mConsentCustomerServiceTitle.setVisibility(GONE);
                this.mConsentCustomerServiceText.setVisibility(GONE);
            }
        }
        else {
            mConsentCustomerServiceTitle.setVisibility(GONE);
            this.mConsentCustomerServiceText.setVisibility(GONE);
            // This is the only place the default title is set; otherwise the title keeps whatever
            // the layout defines.
            if (this.showDefaultTitle) {
                mConsentTitleText.setText(R.string.page_service_consents_title);
            }
        }
    }

    /**
     * Accept button handler
     */
    @OnClick
    protected void onAcceptConsentClicked() {

        // If location is needed and the user hasn't allowed location
        final ServiceInfo service = ServiceLocator.get(ServiceListLoader.class).findService(AcceptServiceConsentsPage.this.serviceId);
        // Location permission is requested only when the scopes contain "location" and it is not
        // yet granted. Both onGranted and showDialog call acceptConsents, so the consents are sent
        // on either path.
        if (service.scopes.contains("location") && !PermissionHelper.hasLocationPermission(getContext())) {

            PermissionHelper.requestPermissions(new PermissionHelper.PermissionHandler() {
                @Override
                public void onGranted(PermissionHelper.PermissionGroup permission) {
                    acceptConsents(service);
                }

                @Override
                public void showDialog(PermissionHelper.PermissionGroup permission) {
                    acceptConsents(service);
                }
            }, PermissionHelper.PermissionGroup.LOCATION);

        }
        else {
            acceptConsents(service);
        }
    }

    /**
     * Sends every scope of the service as the accepted consents. onComplete and onError are empty,
     * so after a failed request the page stays as it is.
     */
    private void acceptConsents(final ServiceInfo service) {
        // Accept consents
        AcceptConsentsRequest.ConsentsBody body = new AcceptConsentsRequest.ConsentsBody();
        body.consents = service.scopes;

        ApiClient.send(new AcceptConsentsRequest(AcceptServiceConsentsPage.this.serviceId, body), new ApiClient.Callback() {
            @Override
            public void onSuccess(BaseResponse response) {
                ServiceListLoader dbClient = ServiceLocator.get(ServiceListLoader.class);
                // A fresh response object is filled with only the four token fields and stored
                // under serviceId.
                AcceptConsentsResponse info = new AcceptConsentsResponse();

                // The cast assumes the request yields an AcceptConsentsResponse. A null or empty
                // access token closes the description page and this page instead of storing
                // anything.
                AcceptConsentsResponse serviceResponse = (AcceptConsentsResponse) response;
                if (serviceResponse.accessToken == null || serviceResponse.accessToken.length() == 0) {
                    PageNavigator.closePages(ServiceDescriptionPage.class);
                    PageNavigator.closePages(AcceptServiceConsentsPage.class);
                }
                else {
                    info.accessToken = serviceResponse.accessToken;
                    info.refreshToken = serviceResponse.refreshToken;
                    info.expiresAt = serviceResponse.expiresAt;
                    info.granted = serviceResponse.granted;
                    dbClient.setServiceData(AcceptServiceConsentsPage.this.serviceId, info);

                    AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.CONSENTS_ACCEPTED, AnalyticsKeys.SERVICE_CONSENTS, service.getServiceName());

                    // Continue after a short delay
                    Handler handler = new Handler();
                    handler.postDelayed(new OpenReactPageTask(AcceptServiceConsentsPage.this, service), 300L);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(ApiError error) {
            }
        });
    }

    /**
     * Cancel button handler
     */
    @OnClick
    protected void onCancelConsentClicked() {
        // Returns to MenuPage without sending anything to the server.
        PageNavigator.popTo(MenuPage.class);
    }

    /**
     * Opens the first link of the service
     *
     * @param cp      The page
     * @param service The service
     */
    public static void openHttpLink(AcceptServiceConsentsPage cp, ServiceInfo service) {
        // Static helpers take the page only for its context. If no app can open the URL, the
        // exception is swallowed and nothing happens.
        Intent videoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(service.privacyPolicyUrl));
        try {
            cp.getContext().startActivity(videoIntent);
        }
        catch (ActivityNotFoundException ex) {
        }
    }

    /**
     * Opens the second link of the service
     *
     * @param cp      The page
     * @param service The service
     */
    public static void openHttpLink2(AcceptServiceConsentsPage cp, ServiceInfo service) {
        Intent videoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(service.termsOfUseUrl));
        try {
            cp.getContext().startActivity(videoIntent);
        }
        catch (ActivityNotFoundException ex) {
        }
    }

    /**
     * Marks the page as an overlay, which goes together with the transparent background.
     */
    public final boolean isOverlay() {
        return true;
    }

}
