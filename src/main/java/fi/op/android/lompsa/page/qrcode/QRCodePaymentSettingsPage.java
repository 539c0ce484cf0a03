/*
 * Page hosting the QR payment settings content: once its view exists, it creates a
 * QRCodePaymentSettingsContent and places it in the bound container.
 */
package fi.op.android.lompsa.page.qrcode;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.pagecontent.PageContent;

import fi.op.android.lompsa.R;
import o.Layout;

@Layout(2131558759)
public class QRCodePaymentSettingsPage extends Page {

    @BindView(R.id.container)
    protected ConstraintLayout mContainer;

    public QRCodePaymentSettingsPage(Context context) {
        super(context);
    }

    @Override
    public final void onViewCreated(View view) {
        super.onViewCreated(view);
        setContent(new QRCodePaymentSettingsContent(this));
    }

    /**
     * The content is added filling the container and only then initialized. mContainer must
     * already be bound.
     */
    public void setContent(PageContent pageContent) {
        mContainer.addView(pageContent, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        pageContent.initialize();
    }
}
