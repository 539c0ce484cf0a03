/*
 * Binds the payment list fragment after the base binding has filled the spinner views: it fills
 * the tab strip, pager and title fields and routes back button clicks to onLoayltyBackClicked. A
 * missing required id makes the lookup fail with an IllegalStateException naming the quoted field.
 */
package fi.op.android.lompsa.pagecontent;

import android.view.View;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaViewPager;
import fi.op.android.lompsa.widget.SlidingTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MenuPageMainViewPaymentListFragment_ViewBinding extends PageContent_ViewBinding {
    private MenuPageMainViewPaymentListFragment target;
    private View backButton;

    public MenuPageMainViewPaymentListFragment_ViewBinding(final MenuPageMainViewPaymentListFragment target, View source) {
        super(target, source);
        this.target = target;
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.payment_intro_view_pager, "field 'mViewPager'", LompsaViewPager.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.payment_loyalty_title, "field 'mTitle'", LompsaTextView.class);
        // The back button has no field in the fragment; its view is kept in backButton and gets a
        // DebouncingOnClickListener, which ignores a click that comes right after another, so a
        // fast double tap gives one back press.
        View view = Utils.findRequiredView(source, R.id.payment_loyalty_back_button, "method 'onLoayltyBackClicked'");
        this.backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onLoayltyBackClicked();
            }
        });
    }
}
