/*
 * Connects CategoryMonthlyPage to its layout after the base binding has done its own fields. The
 * constructor looks up each required pager and header view by id, casts it to the field's widget
 * type and assigns it to the page. It also wires the two arrow views to the page's click handlers.
 * Utils.findRequiredView and its cast helpers throw an IllegalStateException that names the field
 * when a view is missing or has the wrong type, so a layout that drops one of these ids fails
 * here.
 */
package fi.op.android.lompsa.page.budget;

import android.view.View;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page_ViewBinding;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CategoryMonthlyPage_ViewBinding extends Page_ViewBinding {
    private CategoryMonthlyPage target;

    private View prevMonthView;
    private View nextMonthView;

    public CategoryMonthlyPage_ViewBinding(CategoryMonthlyPage target, View source) {
        super(target, source);

        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, 2131362132, "field 'mViewPager'", LompsaViewPager.class);
        target.mHeaderMonth = Utils.findRequiredViewAsType(source, R.id.header_month, "field 'mHeaderMonth'", LompsaTextView.class);

        View prevMonthView = Utils.findRequiredView(source, R.id.header_prev_month, "field 'mHeaderPrevMonth' and method 'onPrevMonthClicked'");
        target.mHeaderPrevMonth = Utils.castView(prevMonthView, R.id.header_prev_month, "field 'mHeaderPrevMonth'", LompsaImageView.class);
        // The arrow view is held on the binding as well as on the page field.
        this.prevMonthView = prevMonthView;
        // DebouncingOnClickListener lets one click through and drops clicks that arrive right
        // after it, so a fast double tap does not fire the handler twice.
        prevMonthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrevMonthClicked();
            }
        });

        View nextMonthView = Utils.findRequiredView(source, R.id.header_next_month, "field 'mHeaderNextMonth' and method 'onNextMonthClicked'");
        target.mHeaderNextMonth = Utils.castView(nextMonthView, R.id.header_next_month, "field 'mHeaderNextMonth'", LompsaImageView.class);
        this.nextMonthView = nextMonthView;
        nextMonthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextMonthClicked();
            }
        });

        // The close icon is only assigned. No click handler is attached to it here.
        target.mHeaderClose = Utils.findRequiredViewAsType(source, R.id.header_cancel, "field 'mHeaderClose'", LompsaImageView.class);
    }
}
