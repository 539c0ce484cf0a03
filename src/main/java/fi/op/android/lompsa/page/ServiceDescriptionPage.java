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

import common.Analytics;
import common.AnalyticsKeys;
import common.ConsentUtils;
import common.ImageLoader;
import common.ImageLoaderFactory;
import common.ImageLoaderProvider;
import common.ImageLoaderRequest;
import common.ImagePlaceholder;
import common.ImageRequestModifier;
import common.Layout;
import common.LocaleProvider;
import common.LocaleUtils;
import common.Navigator;
import o.ServiceInfo;
import common.ServiceLocator;
import common.ServiceRepository;

/**
 * Page for one service, showing its name, tagline, description and icon, with the header and
 * button tinted in the service colour.
 */
@Layout(value = R.layout.page_service_description)
public class ServiceDescriptionPage extends Page {
    @BindView
    protected Button mServiceDesciptionButton;
    @BindView
    protected LompsaTextView mServiceDesciptionDescription;
    @BindView
    protected LinearLayout mServiceDesciptionHeaderLayout;

    @BindView
    protected LompsaFontFitTextView mServiceDesciptionHeaderServiceName;
    @BindView
    protected LompsaTextView mServiceDesciptionTagline;
    @BindView
    protected LompsaImageView mServiceDescriptionImage;

    /**
     * Looked up in ServiceRepository both when the view is created and on Continue. The
     * one-argument constructor leaves it null.
     */
    private String serviceId;

    public ServiceDescriptionPage(Context context) {
        super(context);
    }

    public ServiceDescriptionPage(Context context, String serviceId) {
        super(context);
        this.serviceId = serviceId;
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    @OnClick
    protected void onServiceDescriptionContinueClicked() {
        // If consent is required, opens the consent page for this service. Otherwise it launches
        // the service and navigates 500 ms later.
        ServiceInfo service = ServiceLocator.get(ServiceRepository.class).getService(serviceId);
        boolean consentNeeded = ConsentUtils.isConsentRequired(service.consentRequired);
        if (consentNeeded) {
            Navigator.navigateTo(new AcceptServiceConsentsPage(getContext(), serviceId, false));
        } else {
            ConsentUtils.launchService(getContext(), service);

            // Navigate after a short delay once the service has been opened
            new Handler().postDelayed(() -> {
                Navigator.navigateTo(ServiceDescriptionPage.class);
            }, 500);
        }
    }

    @Override
    protected final int getBackgroundColor() {
        return getResources().getColor(android.R.color.transparent, null);
    }

    @Override
    protected final void onViewCreated(View view) {
        super.onViewCreated(view);
        setBackgroundDimFactor(0.6F);

        ServiceInfo service = ServiceLocator.get(ServiceRepository.class).getService(serviceId);
        // Tinting happens only when a colour string is present. Color.parseColor accepts forms
        // such as "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for others.
        if (!TextUtils.isEmpty(service.color)) {
            int layoutColor = Color.parseColor(service.color);
            // mutate() limits the tint to this view's drawable, so other drawables sharing the
            // same state keep their colour.
            mServiceDesciptionHeaderLayout.getBackground().mutate().setTint(layoutColor);
            mServiceDesciptionButton.getBackground().mutate().setTint(layoutColor);
        }
        // Service Image
        ImageLoader iconLoader = ImageLoaderProvider.getInstance();
        int placeHolder = ImagePlaceholder.getResourceId(getContext(), service.iconUrl);
        // The same pixel length is used for width and height, so the icon request is square.
        int length = (int) ImageLoaderRequest.toPixels(160.0F);
        ImageRequestModifier iconRequest = iconLoader.load(service.iconUrl);
        iconRequest.request.placeholder = placeHolder;
        iconRequest.request.resize(length, length);

        iconRequest.load()
                .getOptions()
                .centerCrop(new ImageLoaderFactory())
                .into(mServiceDescriptionImage, null);

        String name = service.nameProvider.getText();
        // English is the default. A null taglines or descriptions object shows the literal text
        // "empty" in every language.
        String taglines = service.taglines == null ? "empty" : service.taglines.english;
        String descriptions = service.descriptions == null ? "empty" : service.descriptions.english;
        // Only the prefix is checked, e.g. "fi_FI" selects Finnish and "sv_SE" Swedish. Any other
        // locale keeps English.
        String locale = LocaleUtils.normalize(LocaleProvider.getLocale().toString());
        if (locale.startsWith("fi_")) {
            taglines = service.taglines == null ? "empty" : service.taglines.finnish;
            descriptions = service.descriptions == null ? "empty" : service.descriptions.finnish;
        } else if (locale.startsWith("sv_")) {
            taglines = service.taglines == null ? "empty" : service.taglines.swedish;
            descriptions = service.descriptions == null ? "empty" : service.descriptions.swedish;
        }

        Analytics.getInstance().track(AnalyticsKeys.SCREEN,
                AnalyticsKeys.CONTENT,
                service.getUrl()
        );

        // Load service image
        ImageLoaderProvider.getInstance().load(service.iconUrl)
                .into(mServiceDescriptionImage, null);

        mServiceDesciptionHeaderServiceName.setText(name);
        mServiceDesciptionTagline.setText(taglines);
        mServiceDesciptionDescription.setText(descriptions);
    }
}
