/*
 * A Lottie animation view that turns on Lottie's safe mode in each of its three constructors.
 * Views built in code and views inflated from XML therefore all render in safe mode.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public class LompsaLottieAnimationView extends LottieAnimationView {

    public LompsaLottieAnimationView(Context context) {
        super(context);
        setSafeMode(true);
    }

    public LompsaLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSafeMode(true);
    }

    public LompsaLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSafeMode(true);
    }

}
