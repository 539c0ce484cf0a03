/*
 * Row of six PIN dots that fill in as digits are entered. pushDigit advances selectedIndex,
 * highlights every dot up to it and shakes the newest one. When the sixth dot is reached, all dots
 * shake in a staggered wave that starts all six again once the last dot's shake ends. clear resets
 * the index to -1, unhighlights every dot and detaches their animations. Each dot has its own
 * Animation instance, so listeners and offsets set on one dot do not affect the others.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;

import java.util.ArrayList;
import java.util.List;

public class AnimatedPinView extends ConstraintLayout {
    private List<ImageView> dots = new ArrayList<>();
    /**
     * Six separate loads of the same shake let each dot run and be delayed on its own. The array
     * length must match count and the six circle views.
     */
    private Animation[] animations = new Animation[]{
            AnimationUtils.loadAnimation(Pivo.getAppContext(), R.anim.short_shake),
            AnimationUtils.loadAnimation(Pivo.getAppContext(), R.anim.short_shake),
            AnimationUtils.loadAnimation(Pivo.getAppContext(), R.anim.short_shake),
            AnimationUtils.loadAnimation(Pivo.getAppContext(), R.anim.short_shake),
            AnimationUtils.loadAnimation(Pivo.getAppContext(), R.anim.short_shake),
            AnimationUtils.loadAnimation(Pivo.getAppContext(), R.anim.short_shake)
    };


    /**
     * -1 means no digit has been entered; otherwise the value runs from 0 to count - 1.
     */
    public int selectedIndex = -1;
    /**
     * Both pushDigit and animateAll index dots and animations with this value, so it must equal
     * their size.
     */
    private int count = 6;

    public AnimatedPinView(Context context) {
        super(context);
        init(null);
    }

    public AnimatedPinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AnimatedPinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        View view = inflate(getContext(), R.layout.view_animated_pin, this);
        ImageView img0 = (ImageView) view.findViewById(R.id.circle0);
        ImageView img1 = (ImageView) view.findViewById(R.id.circle1);
        ImageView img2 = (ImageView) view.findViewById(R.id.circle2);
        ImageView img3 = (ImageView) view.findViewById(R.id.circle3);
        ImageView img4 = (ImageView) view.findViewById(R.id.circle4);
        ImageView img5 = (ImageView) view.findViewById(R.id.circle5);

        dots.clear();
        dots.add(img0);
        dots.add(img1);
        dots.add(img2);
        dots.add(img3);
        dots.add(img4);
        dots.add(img5);

        // Attribute 0 of the AnimatedPinView styleable defaults to false; when true, every dot
        // switches to the white selector drawable.
        TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.AnimatedPinView, 0, 0);
        try {
            if (styledAttributes.getBoolean(0, false)) {
                for (ImageView img : dots) {
                    img.setImageResource(R.drawable.pivo2_payment_pin_input_selector_white);
                }
            }
        } finally {
            if (styledAttributes != null) {
                styledAttributes.recycle();
            }
        }
    }


    public final void pushDigit() {
        // Clamps at the last dot. From -1 the first push gives 0. A seventh push keeps the index
        // at 5, shakes dot 5 again and restarts the full wave.
        if (++selectedIndex >= count - 1) {
            selectedIndex = count - 1;
        }
        selectDigit(selectedIndex);


        // Reaching index 5 with count 6 triggers the wave over all the dots.
        if (selectedIndex == (count - 1)) {
            animateAll();
        }
    }


    public final void clear() {
        selectedIndex = -1;
        // -1 matches no dot, so nothing is animated, and every dot is deselected because no i is
        // <= -1.
        selectDigit(-1);
        for (int i = 0; i < count; i++) {
            // Detaches each dot's animation so that no shake stays attached after the reset.
            dots.get(i).setAnimation(null);
        }
    }

    /**
     * Highlights all dots up to the selected index and animates the dot at the given index.
     *
     * @param index 0-based index of the dot to animate
     */
    public final void selectDigit(int index) {
        for (int i = 0; i < dots.size(); i++) {
            // Highlighting comes from the field selectedIndex; the parameter index only picks
            // which dot shakes.
            boolean isSelected = i <= selectedIndex;
            dots.get(i).setSelected(isSelected);

            if (i == index) {
                dots.get(index).startAnimation(animations[i]);
                // This replaces any earlier listener on the same animation, including the wave
                // listener on the last dot. When the shake ends, it detaches the animation from
                // the dot.
                animations[i].setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public final void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public final void onAnimationEnd(Animation animation) {
                        dots.get(index).setAnimation(null);
                    }

                    @Override
                    public final void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }
    }

    private void animateAll() {
        for (int index = 0; index < count; index++) {
            // Staggered start: dot 0 at 0 ms, dot 3 at 300 ms, dot 5 at 500 ms. These offsets stay
            // on the Animation objects, so later single-dot shakes from selectDigit start with the
            // same delay.
            int wait = index * 100;
            animations[index].setStartOffset(wait);
            dots.get(index).startAnimation(animations[index]);
        }

        // Only the last dot's animation carries this listener. It starts last, so its end restarts
        // all six, and the offsets that are still set make the wave repeat.
        animations[count - 1].setAnimationListener(new Animation.AnimationListener() {

            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                for (int idx = 0; idx < count; idx++) {
                    dots.get(idx).startAnimation(animations[idx]);
                }
            }
        });
    }
}
