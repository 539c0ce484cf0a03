/*
 * Connects a PinInputPage to its inflated layout after Page_ViewBinding's constructor runs. It
 * assigns the page's logo, titles, fingerprint scanner, virtual keyboard, animated PIN view and
 * containers by looking each one up in source by resource id. One image view also gets a debounced
 * click listener that forwards to onTestingButtonClicked. Any id absent from the layout makes
 * construction fail with an error naming the field.
 */
package fi.op.android.lompsa.page;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.widget.AnimatedPinView;
import fi.op.android.lompsa.widget.LompsaFingerprintScanner;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaVKB;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * @see PinInputPage
 */
public class PinInputPage_ViewBinding extends Page_ViewBinding {

    private PinInputPage target;

    private View ossLicenseView;

    public PinInputPage_ViewBinding(final PinInputPage target, View source) {
        super(target, source);

        this.target = target;

        target.mPivoLogo = Utils.findRequiredViewAsType(source, 2131362820, "field 'mPivoLogo'", LompsaImageView.class);
        target.mPinInputTitle = Utils.findRequiredViewAsType(source, 2131363648, "field 'mPinInputTitle'", LompsaTextView.class);
        target.mForgotPinTitle = Utils.findRequiredViewAsType(source, 2131363529, "field 'mForgotPinTitle'", LompsaTextView.class);
        // Looked up without a type cast, since this field is typed as a plain View.
        target.mForgotPinTitleUnderline = Utils.findRequiredView(source, 2131363833, "field 'mForgotPinTitleUnderline'");
        target.mFpScanner = Utils.findRequiredViewAsType(source, 2131362573, "field 'mFpScanner'", LompsaFingerprintScanner.class);
        target.mLompsaVKB = Utils.findRequiredViewAsType(source, 2131363127, "field 'mLompsaVKB'", LompsaVKB.class);
        target.mPinInputPageTopContainer =             Utils.findRequiredViewAsType(source, 2131363129, "field 'mPinInputPageTopContainer'", FrameLayout.class);
        target.mAnimatedPinView = Utils.findRequiredViewAsType(source, 2131362623, "field 'mAnimatedPinView'", AnimatedPinView.class);
        target.mKeyboardContainer = Utils.findRequiredViewAsType(source, 2131363128, "field 'mKeyboardContainer'", ConstraintLayout.class);
        target.mPinParent = Utils.findRequiredViewAsType(source, 2131362304, "field 'mPinParent'", ConstraintLayout.class);
        // The same view is stored as mOssLicense, cast to LompsaImageView below, and also used as
        // the click source for onTestingButtonClicked.
        ossLicenseView = Utils.findRequiredView(source, 2131362811, "field 'mOssLicense' and method 'onTestingButtonClicked'");
        target.mOssLicense = Utils.castView(ossLicenseView, 2131362811, "field 'mOssLicense'", LompsaImageView.class);
        ossLicenseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                    target.onTestingButtonClicked(); }
        });
    }
}
