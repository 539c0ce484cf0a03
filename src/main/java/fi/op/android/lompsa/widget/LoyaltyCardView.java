/*
 * A FrameLayout with a card height constant for subclasses and a selected index that starts at 0.
 * The height is the value DisplayUtils.dpToPx returns for 48. Its constructors pass straight to
 * FrameLayout.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import common.DisplayUtils;

public class LoyaltyCardView extends FrameLayout {

    protected static final int CARD_HEIGHT = (int) DisplayUtils.dpToPx(48f);
    private int selectedIndex = 0;

    public LoyaltyCardView(Context context) {
        super(context);
    }

    public LoyaltyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoyaltyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
