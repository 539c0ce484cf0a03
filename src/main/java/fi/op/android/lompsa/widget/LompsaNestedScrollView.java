/*
 * A NestedScrollView with no added behaviour. Its three constructors pass their arguments straight
 * through, so it can be created from code or inflated from XML.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class LompsaNestedScrollView extends NestedScrollView {

    public LompsaNestedScrollView(Context context) {
        super(context);
    }

    public LompsaNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LompsaNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
