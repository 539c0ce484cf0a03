package fi.op.android.lompsa.widget;

/**
 * Parameter type of the constructor LompsaSwipeButton looks up on its hidden completion class;
 * the button passes null.
 */
public final class SwipeCompletionArgs {

    private SwipeCompletionArgs() {
    }
}
