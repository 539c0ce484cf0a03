/*
 * Connects ServiceDescriptionPage's layout views to its fields and its continue handler, all in
 * the constructor, after the Page_ViewBinding superclass has bound its own views. Each lookup uses
 * Butter Knife's required-view helpers, which throw an exception naming the quoted field if the id
 * is missing or the view has the wrong type.
 */
package fi.op.android.lompsa.page;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaFontFitTextView;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ServiceDescriptionPage_ViewBinding extends Page_ViewBinding {
    private ServiceDescriptionPage target;

    private View serviceDescriptionButtonView;

    public ServiceDescriptionPage_ViewBinding(final ServiceDescriptionPage target, View source) {
        super(target, source);
        this.target = target;

        target.mServiceDesciptionHeaderLayout = Utils.findRequiredViewAsType(
                source, R.id.service_desciption_header_layout, "field 'mServiceDesciptionHeaderLayout'", LinearLayout.class);

        // The button needs both a field and a click handler, so it is first found as a plain View.
        // It is then cast for the field, and that same View gets the listener.
        View view = Utils.findRequiredView(source, R.id.service_desciption_button, "field 'mServiceDesciptionButton' and method 'onServiceDescriptionContinueClicked'");
        target.mServiceDesciptionButton = Utils.castView(view, R.id.service_desciption_button, "field 'mServiceDesciptionButton'", Button.class);
        serviceDescriptionButtonView = view;
        // Butter Knife's debouncing listener ignores taps that follow each other too quickly, so a
        // fast double tap runs onServiceDescriptionContinueClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onServiceDescriptionContinueClicked();
            }
        });
        // The remaining text and image views are bound only as fields, with no click handling.
        target.mServiceDesciptionHeaderServiceName = Utils.findRequiredViewAsType(source, R.id.service_desciption_header_service_name, "field 'mServiceDesciptionHeaderServiceName'", LompsaFontFitTextView.class);
        target.mServiceDesciptionTagline = Utils.findRequiredViewAsType(source, R.id.service_desciption_tagline, "field 'mServiceDesciptionTagline'", LompsaTextView.class);
        target.mServiceDesciptionDescription = Utils.findRequiredViewAsType(source, R.id.service_desciption_description, "field 'mServiceDesciptionDescription'", LompsaTextView.class);
        target.mServiceDescriptionImage = Utils.findRequiredViewAsType(source, R.id.service_description_image, "field 'mServiceDescriptionImage'", LompsaImageView.class);
    }
}
