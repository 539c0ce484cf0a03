/*
 * A ConstraintLayout with no added behaviour. Its constructors only forward to the superclass, so
 * anything it shows comes from its children and attributes.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class LompsaPaymentCancelDialog extends ConstraintLayout {

    public LompsaPaymentCancelDialog(Context context) {
        super(context);
    }

    public LompsaPaymentCancelDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LompsaPaymentCancelDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
