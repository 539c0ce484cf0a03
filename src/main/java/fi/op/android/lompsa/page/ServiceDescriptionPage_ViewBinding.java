package fi.op.android.lompsa.page;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaFontFitTextView;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;

import common.ViewFinder;
import common.OnClickAction;

/**
 * Assigns each required view of ServiceDescriptionPage to its field and sends clicks on the
 * continue button to onServiceDescriptionContinueClicked.
 */
public class ServiceDescriptionPage_ViewBinding extends Page_ViewBinding {
    private ServiceDescriptionPage target;

    private View serviceDescriptionButtonView;

    public ServiceDescriptionPage_ViewBinding(final ServiceDescriptionPage target, View source) {
        super(target, source);
        this.target = target;

        // The string passed with each lookup names the field, and the method if any, that the view
        // is bound to.
        target.mServiceDesciptionHeaderLayout = ViewFinder.findRequiredViewAsType(
                source, R.id.service_desciption_header_layout, "field 'mServiceDesciptionHeaderLayout'", LinearLayout.class);

        // One lookup serves both the button field and the click handler, so the same view is cast
        // and given the listener.
        View view = ViewFinder.findRequiredView(source, R.id.service_desciption_button, "field 'mServiceDesciptionButton' and method 'onServiceDescriptionContinueClicked'");
        target.mServiceDesciptionButton = ViewFinder.castView(view, R.id.service_desciption_button, "field 'mServiceDesciptionButton'", Button.class);
        serviceDescriptionButtonView = view;
        view.setOnClickListener(new OnClickAction() {
            @Override
            public final void doClick() {
                target.onServiceDescriptionContinueClicked();
            }
        });
        target.mServiceDesciptionHeaderServiceName = ViewFinder.findRequiredViewAsType(source, R.id.service_desciption_header_service_name, "field 'mServiceDesciptionHeaderServiceName'", LompsaFontFitTextView.class);
        target.mServiceDesciptionTagline = ViewFinder.findRequiredViewAsType(source, R.id.service_desciption_tagline, "field 'mServiceDesciptionTagline'", LompsaTextView.class);
        target.mServiceDesciptionDescription = ViewFinder.findRequiredViewAsType(source, R.id.service_desciption_description, "field 'mServiceDesciptionDescription'", LompsaTextView.class);
        target.mServiceDescriptionImage = ViewFinder.findRequiredViewAsType(source, R.id.service_description_image, "field 'mServiceDescriptionImage'", LompsaImageView.class);
    }
}
