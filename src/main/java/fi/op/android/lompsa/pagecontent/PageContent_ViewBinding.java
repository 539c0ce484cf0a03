/*
 * Fills the two spinner fields that every PageContent has; subclass bindings call this constructor
 * first and then add their own fields.
 */
package fi.op.android.lompsa.pagecontent;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaLottieAnimationView;

import butterknife.internal.Utils;

public class PageContent_ViewBinding implements Unbinder {
    private PageContent target;

    public PageContent_ViewBinding(PageContent target, View source) {
        this.target = target;
        // A missing id makes the lookup throw an IllegalStateException that names the quoted
        // field.
        target.mSpinnerLayout = Utils.findRequiredViewAsType(source, R.id.menu_page_spinner_layout, "field 'mSpinnerLayout'", ConstraintLayout.class);
        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.animation_lottie_spinner, "field 'mSpinner'", LompsaLottieAnimationView.class);
    }

    /**
     * unbind may run only once: it forgets the target before clearing the fields, and a second
     * call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        PageContent target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mSpinnerLayout = null;
            target.mSpinner = null;
        }
    }
}
