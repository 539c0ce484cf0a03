/*
 * A frame layout that every constructor fills with a single plain child view. The child has a
 * background color read from a color resource and is sized to match the frame in both directions,
 * so the color covers the whole frame behind any children added later.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class VerticalLoyaltyCardView extends FrameLayout {

    private View view;

    public VerticalLoyaltyCardView(final Context context) {
        super(context);
        setUpView();
    }

    public VerticalLoyaltyCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setUpView();
    }

    public VerticalLoyaltyCardView(final Context context, final AttributeSet attrs,
                                   final int defStyle) {
        super(context, attrs, defStyle);
        setUpView();
    }

    private void setUpView() {
        view = new View(getContext());
        view.setBackgroundColor(getResources().getColor(2131099692, null));
        // This child is added first, so views added afterwards draw above it.
        addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public final void onClick(View v) {

        }
    };
}
