/*
 * Binds the page's container view by id. findRequiredViewAsType throws if the view is missing, so
 * mContainer is set before setContent uses it.
 */
package fi.op.android.lompsa.page.qrcode;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page_ViewBinding;

import butterknife.internal.Utils;

public class QRCodePaymentSettingsPage_ViewBinding extends Page_ViewBinding {
    private QRCodePaymentSettingsPage target;

    public QRCodePaymentSettingsPage_ViewBinding(QRCodePaymentSettingsPage page, View view) {
        super(page, view);
        this.target = page;
        page.mContainer = Utils.findRequiredViewAsType(view, R.id.container, "field 'mContainer'", ConstraintLayout.class);
    }
}
