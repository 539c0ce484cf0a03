package fi.op.android.lompsa.page.budget;

import android.view.View;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page_ViewBinding;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaViewPager;

import common.DebouncedClickListener;
import common.ViewFinder;

/**
 * Binds the header and pager views of CategoryMonthlyPage and wires the month arrow clicks.
 */
public class CategoryMonthlyPage_ViewBinding extends Page_ViewBinding {
    private CategoryMonthlyPage target;

    private View prevMonthView;
    private View nextMonthView;

    public CategoryMonthlyPage_ViewBinding(CategoryMonthlyPage target, View source) {
        // The base binding runs first, so the Page fields are bound before the fields below.
        super(target, source);

        this.target = target;

        target.mViewPager = ViewFinder.findRequiredViewAsType(source, 2131362132, "field 'mViewPager'", LompsaViewPager.class);
        target.mHeaderMonth = ViewFinder.findRequiredViewAsType(source, R.id.header_month, "field 'mHeaderMonth'", LompsaTextView.class);

        // Looked up once and used for both the field and the click listener, so both refer to the
        // same view.
        View prevMonthView = ViewFinder.findRequiredView(source, R.id.header_prev_month, "field 'mHeaderPrevMonth' and method 'onPrevMonthClicked'");
        target.mHeaderPrevMonth = ViewFinder.castView(prevMonthView, R.id.header_prev_month, "field 'mHeaderPrevMonth'", LompsaImageView.class);
        // Kept in a field so the view whose listener was set stays reachable after construction.
        this.prevMonthView = prevMonthView;
        // Clicks go through DebouncedClickListener. The page handler runs from onDebouncedClick,
        // not directly from onClick.
        prevMonthView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                target.onPrevMonthClicked();
            }
        });

        // Same pattern as the previous arrow: one lookup feeds both the field and the listener.
        View nextMonthView = ViewFinder.findRequiredView(source, R.id.header_next_month, "field 'mHeaderNextMonth' and method 'onNextMonthClicked'");
        target.mHeaderNextMonth = ViewFinder.castView(nextMonthView, R.id.header_next_month, "field 'mHeaderNextMonth'", LompsaImageView.class);
        this.nextMonthView = nextMonthView;
        nextMonthView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                target.onNextMonthClicked();
            }
        });

        target.mHeaderClose = ViewFinder.findRequiredViewAsType(source, R.id.header_cancel, "field 'mHeaderClose'", LompsaImageView.class);
    }
}
