/*
 * Wires the consent page's views into the page's fields once its layout has been inflated. Each
 * required view is looked up by its generated resource id, cast to the widget type the field
 * expects, and assigned directly into the page. The cancel and accept buttons also get debounced
 * click listeners that forward to onCancelConsentClicked and onAcceptConsentClicked. Because every
 * lookup is required, construction fails if the layout lacks one of these ids or holds a view of
 * another type at that id. The quoted field description then appears in the error.
 */
package fi.op.android.lompsa.page;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import fi.op.android.lompsa.widget.LompsaFontFitTextView;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.ServiceIconWidget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AcceptServiceConsentsPage_ViewBinding extends Page_ViewBinding {

   
    private AcceptServiceConsentsPage target;
    private View cancelButtonView;
    private View acceptButtonView;

    /**
     * Runs the superclass binding first and then fills the page's fields. It must receive the
     * inflated hierarchy in view, since every lookup searches inside it.
     */
    public AcceptServiceConsentsPage_ViewBinding(final AcceptServiceConsentsPage page, View view) {
        super(page, view);
        this.target = page;
        page.mCircleImageViewLeft = Utils.findRequiredViewAsType(view, 2131362637, 
                "field 'mCircleImageViewLeft'", LompsaImageView.class);
        page.mCircleImageViewLeftBackground = Utils.findRequiredViewAsType(view, 2131362638, 
                "field 'mCircleImageViewLeftBackground'", LompsaImageView.class);
        page.mServiceIcon = Utils.findRequiredViewAsType(view, 2131362870, 
                "field 'mServiceIcon'", ServiceIconWidget.class);
        page.mConsentListText =
                Utils.findRequiredViewAsType(view, 2131363418, 
                        "field 'mConsentListText'", LompsaTextView.class);
        page.mConsentUsageText =
                Utils.findRequiredViewAsType(view, 2131363420, 
                        "field 'mConsentUsageText'", LompsaTextView.class);
        page.mConsentCustomerServiceTitle =
                Utils.findRequiredViewAsType(view, 2131363415, 
                        "field 'mConsentCustomerServiceTitle'", LompsaTextView.class);
        page.mConsentCustomerServiceText =
                Utils.findRequiredViewAsType(view, 2131363414, 
                        "field 'mConsentCustomerServiceText'", LompsaTextView.class);
        page.mConsentHTTPLinkText =
                Utils.findRequiredViewAsType(view, 2131363416, 
                        "field 'mConsentHTTPLinkText'", LompsaTextView.class);
        page.mConsentHTTPLinkText2 =
                Utils.findRequiredViewAsType(view, 2131363417, 
                        "field 'mConsentHTTPLinkText2'", LompsaTextView.class);
        page.mServiceConsentsHeaderText =
                Utils.findRequiredViewAsType(view, 2131363578, 
                        "field 'mServiceConsentsHeaderText'", LompsaFontFitTextView.class);
        page.mServiceConsentsHeaderLayout = Utils.findRequiredViewAsType(view, 2131362951, 
                "field 'mServiceConsentsHeaderLayout'", LinearLayout.class);
        // The button is fetched as a plain View and then cast separately. This lets the same
        // object fill the field and also receive the click listener. The description names both
        // bindings, so a missing id reports both of them.
        View cancelView = Utils.findRequiredView(view, 2131361901, 
                "field 'mServiceConsentsButtonCancel' and method 'onCancelConsentClicked'");
        page.mServiceConsentsButtonCancel = Utils.castView(cancelView, 
                2131361901, "field 'mServiceConsentsButtonCancel'", Button.class);
        cancelButtonView = cancelView;
        // Butterknife's DebouncingOnClickListener drops rapid repeat taps, so a quick double tap
        // produces a single onCancelConsentClicked call.
        cancelButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                page.onCancelConsentClicked();
            }
        });
        View acceptView = Utils.findRequiredView(view, 2131361900, 
                "field 'mServiceConsentsButtonAccept' and method 'onAcceptConsentClicked'");
        page.mServiceConsentsButtonAccept = Utils.castView(acceptView, 
                2131361900, "field 'mServiceConsentsButtonAccept'", Button.class);
        acceptButtonView = acceptView;
        acceptButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override 
            public final void doClick(View v) {
                page.onAcceptConsentClicked();
            }
        });
        // Bound after the buttons, but each lookup is independent, so the order among them does
        // not matter. This view still has to be present in the layout.
        page.mConsentTitleText =
                Utils.findRequiredViewAsType(view, 2131363419, 
                        "field 'mConsentTitleText'", LompsaTextView.class);
    }
}
