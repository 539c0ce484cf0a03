/*
 * Connects a ServiceConsentPage to its inflated view in ButterKnife style. The constructor assigns
 * each view field by looking up its id as an optional view. It then finds the header left button
 * and the bottom secondary button as required views and wires them to onHeaderLeftClicked and
 * onClicked. Both clicks pass through DebouncingOnClickListener, which ignores a click that
 * arrives right after another.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.ServiceIconWidget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ServiceConsentPage_ViewBinding extends Page_ViewBinding {
    private ServiceConsentPage target;
    private View headerLeftButtonView;
    private View secondaryButtonView;

    public ServiceConsentPage_ViewBinding(final ServiceConsentPage serviceConsentsEditPage, View view) {
        super(serviceConsentsEditPage, view);
        this.target = serviceConsentsEditPage;
        // An optional lookup leaves the field null when the layout lacks that id, where a required
        // lookup would throw.
        serviceConsentsEditPage.mCircleImageViewRight = Utils.findOptionalViewAsType(view, R.id.circle_image_right, "field 'mCircleImageViewRight'", ServiceIconWidget.class);
        serviceConsentsEditPage.mConsentListText = Utils.findOptionalViewAsType(view, R.id.consent_list_text, "field 'mConsentListText'", LompsaTextView.class);
        serviceConsentsEditPage.mConsentUsageText = Utils.findOptionalViewAsType(view, R.id.consent_usage_text, "field 'mConsentUsageText'", LompsaTextView.class);
        serviceConsentsEditPage.mCustomerServiceTitle = Utils.findOptionalViewAsType(view, R.id.customerservice_title, "field 'mCustomerServiceTitle'", LompsaTextView.class);
        serviceConsentsEditPage.mCustomerServiceText = Utils.findOptionalViewAsType(view, R.id.customerservice_text, "field 'mCustomerServiceText'", LompsaTextView.class);
        serviceConsentsEditPage.mConsentHTTPLinkText = Utils.findOptionalViewAsType(view, R.id.consent_http_link_text, "field 'mConsentHTTPLinkText'", LompsaTextView.class);
        serviceConsentsEditPage.mConsentHTTPLinkText2 = Utils.findOptionalViewAsType(view, R.id.consent_http_link_text2, "field 'mConsentHTTPLinkText2'", LompsaTextView.class);
        serviceConsentsEditPage.mServiceConsentsHeaderText = Utils.findOptionalViewAsType(view, R.id.consent_name, "field 'mServiceConsentsHeaderText'", LompsaTextView.class);
        // A required lookup throws if the id is missing, and the description string names the
        // bound method in that error.
        View headerLeftButton = Utils.findRequiredView(view, R.id.header_left_button, "method 'onHeaderLeftClicked'");
        this.headerLeftButtonView = headerLeftButton;
        // Debouncing keeps a quick double tap from running goBack twice.
        final DebouncingOnClickListener headerLeftClickListener = new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                serviceConsentsEditPage.onHeaderLeftClicked();
            }
        };
        headerLeftButton.setOnClickListener(headerLeftClickListener);
        View secondaryButton = Utils.findRequiredView(view, R.id.bottom_secondary_button, "method 'onClicked'");
        this.secondaryButtonView = secondaryButton;
        // The consent button is debounced the same way, so one burst of taps opens one
        // confirmation dialog.
        final DebouncingOnClickListener secondaryClickListener = new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                serviceConsentsEditPage.onClicked();
            }
        };
        secondaryButton.setOnClickListener(secondaryClickListener);
    }
}
