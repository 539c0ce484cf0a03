package fi.op.android.lompsa.page.qrcode;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.pagecontent.PageContent;

import o.Layout;

/**
 * Hosts a single QRCodeIntroContent inside mContainer, added once the page view exists.
 */
@Layout(R.layout.page_qrcode_intro)
public class QRCodeIntroPage extends Page {
    @BindView(R.id.page_container)
    protected ConstraintLayout mContainer;

    public QRCodeIntroPage(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated(View page) {
        super.onViewCreated(page);
        setContent(new QRCodeIntroContent(this));
    }

    public void setContent(PageContent content) {
        // -1 is MATCH_PARENT for width and height, so the content fills the container; onAttached
        // runs only after the add.
        mContainer.addView(content, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.initialize();
    }
}
