/*
 * Maps each slide direction to an animation resource id from the generated R class, stored as
 * compile-time ints.
 */
package common;

import fi.op.android.lompsa.R;

/**
 * Page slide animations by direction (PageTransitions).
 */
public final class AnimRes {
    /**
     * Left and up have both enter and exit animations; right and down have only enter.
     */
    public static final int ENTER_LEFT = R.anim.enter_left;
    public static final int EXIT_LEFT = R.anim.exit_left;
    public static final int ENTER_RIGHT = R.anim.enter_right;
    public static final int ENTER_UP = R.anim.enter_up;
    public static final int EXIT_UP = R.anim.exit_up;
    public static final int ENTER_DOWN = R.anim.enter_down;

    private AnimRes() {
    }
}
