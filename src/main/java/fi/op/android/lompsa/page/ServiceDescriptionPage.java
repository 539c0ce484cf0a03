/*
 * Shows a full-screen description of one service, looked up by id in ServiceListLoader, and sends
 * the continue tap either to a consent page or straight into the service. onViewCreated reads the
 * ServiceInfo once: it tints the header and button with the service's primary color, loads its
 * logo, picks tagline and description text by locale and records an analytics event. The click
 * handler looks the service up again and checks the set of granted services. Both paths use the
 * serviceId field, which only the two-argument constructor sets.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaFontFitTextView;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;

import common.AnalyticsKeys;
import common.DisplayUtils;
import common.PageNavigator;
import common.ServiceLocator;
import fi.op.android.lompsa.util.LocalizationUtil;
import internal.ServiceListLoader;
import o.AnalyticsTracker;
import o.Layout;
import o.ImageLoader;
import o.ImageRequest;
import o.ImageUtils;
import o.LocaleUtils;
import o.ServiceInfo;

@Layout(R.layout.page_service_description)
public class ServiceDescriptionPage extends Page {
    @BindView(R.id.service_desciption_button)
    protected Button mServiceDesciptionButton;
    @BindView(R.id.service_desciption_description)
    protected LompsaTextView mServiceDesciptionDescription;
    @BindView(R.id.service_desciption_header_layout)
    protected LinearLayout mServiceDesciptionHeaderLayout;

    @BindView(R.id.service_desciption_header_service_name)
    protected LompsaFontFitTextView mServiceDesciptionHeaderServiceName;
    @BindView(R.id.service_desciption_tagline)
    protected LompsaTextView mServiceDesciptionTagline;
    @BindView(R.id.service_description_image)
    protected LompsaImageView mServiceDescriptionImage;

    /**
     * Key for ServiceListLoader.findService in both onViewCreated and the click handler; null when
     * the one-argument constructor is used.
     */
    private String serviceId;

    public ServiceDescriptionPage(Context context) {
        super(context);
    }

    public ServiceDescriptionPage(Context context, String serviceId) {
        super(context);
        this.serviceId = serviceId;
    }

    public final boolean isFullScreen() {
        return true;
    }

    /**
     * Has no id here; ServiceDescriptionPage_ViewBinding attaches this handler to
     * service_desciption_button.
     */
    @OnClick
    protected void onServiceDescriptionContinueClicked() {
        ServiceListLoader services = ServiceLocator.get(ServiceListLoader.class);
        ServiceInfo service = services.findService(serviceId);
        // Consent is needed while the user has not granted the service its consents.
        boolean consentNeeded = !services.getGrantedServices().contains(service);
        if (consentNeeded) {
            PageNavigator.push(new AcceptServiceConsentsPage(getContext(), serviceId, false));
        } else {
            // When consents are already granted, the service's ReactPage opens directly and this
            // page is then closed.
            PageNavigator.push(new ReactPage(getContext(), service));

            // Navigate after a short delay once the service has been opened
            new Handler().postDelayed(() -> {
                PageNavigator.closePages(ServiceDescriptionPage.class);
            }, 500);
        }
    }

    @Override
    public final int getBackgroundColor() {
        // Transparent, so what shows behind the page comes from the 0.6 dim factor set in
        // onViewCreated.
        return getResources().getColor(android.R.color.transparent, null);
    }

    @Override
    protected final void onViewCreated(View view) {
        super.onViewCreated(view);
        setBackgroundDimFactor(0.6F);

        ServiceInfo service = ServiceLocator.get(ServiceListLoader.class).findService(serviceId);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without a leading "#". A null or empty value keeps the layout's default tints.
        // mutate() gives each view its own drawable state, so the tint does not spread to other
        // views that share the same background resource.
        if (!TextUtils.isEmpty(service.primaryColor)) {
            int layoutColor = Color.parseColor(service.primaryColor);
            mServiceDesciptionHeaderLayout.getBackground().mutate().setTint(layoutColor);
            mServiceDesciptionButton.getBackground().mutate().setTint(layoutColor);
        }
        // Service Image
        ImageLoader iconLoader = ImageLoader.getInstance();
        // The placeholder, chosen from the logo URL, shows until the logo finishes loading.
        int placeHolder = ImageUtils.placeholderFor(getContext(), service.logoUrl);
        // 160 dp in pixels is used as both width and height, e.g. 480 px on a screen with density
        // 3.0.
        int length = (int) DisplayUtils.dpToPx(160.0F);
        ImageRequest iconRequest = iconLoader.load(service.logoUrl);
        iconRequest.placeholderResId = placeHolder;
        iconRequest.options.resize(length, length);

        iconRequest
                .centerCrop()
                .into(mServiceDescriptionImage, null);

        String name = service.getServiceName();
        // English text is the default, and the literal text "empty" shows when taglines or
        // descriptions is null. A locale that normalizes to something starting with fi_ or sv_
        // switches both texts to Finnish or Swedish. Any other locale keeps English.
        String taglines = service.taglines == null ? "empty" : service.taglines.english;
        String descriptions = service.descriptions == null ? "empty" : service.descriptions.english;
        String locale = LocaleUtils.normalize(LocalizationUtil.getCurrentLocale().toString());
        if (locale.startsWith("fi_")) {
            taglines = service.taglines == null ? "empty" : service.taglines.finnish;
            descriptions = service.descriptions == null ? "empty" : service.descriptions.finnish;
        } else if (locale.startsWith("sv_")) {
            taglines = service.taglines == null ? "empty" : service.taglines.swedish;
            descriptions = service.descriptions == null ? "empty" : service.descriptions.swedish;
        }

        // Runs each time the view is created, so reopening the page records another event for the
        // same serviceId.
        AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.SCREEN_KEY,
                AnalyticsKeys.CONTENT,
                service.serviceId
        );

        mServiceDesciptionHeaderServiceName.setText(name);
        mServiceDesciptionTagline.setText(taglines);
        mServiceDesciptionDescription.setText(descriptions);
    }
}
