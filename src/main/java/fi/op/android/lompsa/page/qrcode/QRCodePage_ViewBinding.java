/*
 * Connects QRCodePage's view fields and click handlers to the inflated layout after the superclass
 * binding has run. Each view is looked up by id, cast to its field's type and assigned to the
 * page. The show, read and back-arrow views also get debouncing click listeners that call the
 * matching page methods. Those three views, plus the target page, are kept in fields of the
 * binding.
 */
package fi.op.android.lompsa.page.qrcode;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.pagecontent.PageContent_ViewBinding;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QRCodePage_ViewBinding extends PageContent_ViewBinding
{
    private QRCodePage target;
    private View readButtonView;
    private View showButtonView;
    private View backArrowView;

    /**
     * Each lookup requires the id to be present and the view to have the expected type; if not,
     * ButterKnife's Utils throws. The description string names the field, and the method where
     * there is one, for that error message.
     */
    public QRCodePage_ViewBinding(QRCodePage page, View view)
    {
        super(page, view);

        this.target = page;

        page.mQRCodeFlowViewPager = Utils.findRequiredViewAsType(
                view,
                R.id.QRCodeFlow_pageContent_viewPager,
                "field 'mQRCodeFlowViewPager'",
                LompsaViewPager.class);
        page.mModeButtonParentBG = Utils.findRequiredViewAsType(
                view,
                R.id.transaction_modeButtons_bg,
                "field 'mModeButtonParentBG'",
                ConstraintLayout.class);
        // Found with findRequiredView and then cast separately, because the same uncast View is
        // also stored and given the click listener.
        View showButtonView = Utils.findRequiredView(
                view,
                R.id.QRCodeFlow_modeButtons_showButton,
                "field 'mModeButtonShow' and method 'onQRCodeFlowModeShowClicked'");
        page.mModeButtonShow = Utils.castView(
                showButtonView,
                R.id.QRCodeFlow_modeButtons_showButton,
                "field 'mModeButtonShow'",
                LompsaTextView.class);
        this.showButtonView = showButtonView;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so one tap calls
        // selectMode(0) only once.
        this.showButtonView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public final void doClick(View v)
            {
                page.onQRCodeFlowModeShowClicked();
            }
        });
        // Same pattern as the show button: lookup, cast, store, then a listener that forwards to
        // onQRCodeFlowModeReadClicked and selectMode(1).
        View readButtonView = Utils.findRequiredView(
                view,
                R.id.QRCodeFlow_modeButtons_readButton,
                "field 'mModeButtonRead' and method 'onQRCodeFlowModeReadClicked'");
        page.mModeButtonRead = Utils.castView(
                readButtonView,
                R.id.QRCodeFlow_modeButtons_readButton,
                "field 'mModeButtonRead'",
                LompsaTextView.class);
        this.readButtonView = readButtonView;
        this.readButtonView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public final void doClick(View v)
            {
                page.onQRCodeFlowModeReadClicked();
            }
        });
        page.mModeButtonParent = Utils.findRequiredViewAsType(
                view,
                R.id.QRCodeFlow_modeButtons,
                "field 'mModeButtonParent'",
                ConstraintLayout.class);
        page.mSelectorDimLayer = Utils.findRequiredViewAsType(
                view,
                R.id.selectorDimLayer,
                "field 'mSelectorDimLayer'",
                ConstraintLayout.class);
        page.mQRCodeBackground = Utils.findRequiredViewAsType(
                view,
                R.id.QRCodeFlow_pageContent_view,
                "field 'mQRCodeBackground'",
                ConstraintLayout.class);
        page.mQRPageScanReadContent = Utils.findRequiredViewAsType(
                view,
                R.id.QRCodeFlow_reader_scanReadContainer,
                "field 'mQRPageScanReadContent'",
                ConstraintLayout.class);
        // The back arrow follows the same pattern as the mode buttons; its listener forwards to
        // onBackClicked, which shows the menu page when one exists.
        View backArrowView = Utils.findRequiredView(
                view,
                R.id.QRCodePage_backArrow,
                "field 'mBackArrow' and method 'onBackClicked'");
        page.mBackArrow = Utils.castView(
                backArrowView,
                R.id.QRCodePage_backArrow,
                "field 'mBackArrow'",
                ImageView.class);
        this.backArrowView = backArrowView;
        this.backArrowView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public final void doClick(View v)
            {
                page.onBackClicked();
            }
        });
    }
}
