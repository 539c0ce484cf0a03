/*
 * Fragment that hosts one Screen in a react-native-screens ScreenStack. It wraps the Screen in a
 * CoordinatorLayout together with an AppBarLayout that holds the header toolbar. onCreateView
 * moves the screen, and any toolbar set earlier, into that new layout; setToolbar and
 * removeToolbar keep the app bar in step afterwards. Appear and disappear events are dispatched
 * from onCreateAnimation. Stack updates are requested when an exit starts and when the wrapper's
 * animation ends.
 */
package o;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.swmansion.rnscreens.Screen;
import com.swmansion.rnscreens.ScreenContainer;
import com.swmansion.rnscreens.ScreenStack;
import com.swmansion.rnscreens.ScreenStackHeaderConfig;

public class ScreenStackFragment extends ScreenFragment {
    /**
     * Converts 4 dp to pixels once, at class load, using unit 1 (dip). At a density of 2.0 this is
     * 8 px.
     */
    public static final float FOUR_DP = TypedValue.applyDimension(1, 4.0f, DisplayMetricsHolder.windowDisplayMetrics);
    /**
     * When true, the screen gets no ScrollingViewBehavior, so the coordinator does not position it
     * relative to the app bar.
     */
    private boolean behaviorDisabled;
    public AppBarLayout appBarLayout;
    private Toolbar toolbar;
    /**
     * Only read in onCreateView, so a change takes effect when the view is next created.
     */
    public boolean transparent;

    @SuppressLint("ValidFragment")
    public ScreenStackFragment(Screen screen) {
        super(screen);
    }

    /**
     * Android restores fragments through the no-arg constructor, so restoring this fragment always
     * fails. Instances must be built with a Screen.
     */
    public ScreenStackFragment() {
        throw new IllegalStateException("ScreenStack fragments should never be restored. Follow instructions from https://github.com/software-mansion/react-native-screens/issues/17#issuecomment-424704067 to properly configure your main activity.");
    }

    public final void removeToolbar() {
        // The toolbar is detached only when it is currently a child of this app bar. The field is
        // cleared in every case.
        if (!(this.appBarLayout == null || this.toolbar == null || this.toolbar.getParent() != this.appBarLayout)) {
            this.appBarLayout.removeView(this.toolbar);
        }
        this.toolbar = null;
    }

    public final void setToolbar(Toolbar toolbar) {
        // Before onCreateView there is no app bar, so the toolbar is only stored here and is
        // attached when the view is created. The toolbar must not already have a parent, or
        // addView throws.
        if (this.appBarLayout != null) {
            this.appBarLayout.addView(toolbar);
        }
        this.toolbar = toolbar;
        AppBarLayout.LayoutParams p = new AppBarLayout.LayoutParams();
        p.read = 0;
        this.toolbar.setLayoutParams(p);
    }

    public final void setBehaviorDisabled(boolean disabled) {
        // The stored flag is compared first, so repeated calls with the same value keep the
        // existing behavior object. The cast relies on the CoordinatorLayout params that
        // onCreateView installs.
        if (this.behaviorDisabled != disabled) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) this.screen.getLayoutParams();
            params.setBehavior(disabled ? null : new AppBarLayout.ScrollingViewBehavior());
            this.behaviorDisabled = disabled;
        }
    }

    public final void updateHeaderConfig() {
        // The header config is only picked up when it is the screen's first child.
        View child = this.screen.getChildAt(0);
        if (child instanceof ScreenStackHeaderConfig) {
            ((ScreenStackHeaderConfig) child).read();
        }
    }

    @Override
    public final void onViewAnimationEnd() {
        super.onViewAnimationEnd();
        // The stack is asked to update only after the base class has handled the animation end.
        requestStackUpdate();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Events fire only when no transition is set and the fragment is not hidden. Both event
        // pairs are skipped when the container's write_3 is set.
        if (transit == 0 && !isHidden()) {
            ScreenContainer container = getScreen().write_3;
            boolean isTransparent = container != null && container.write_3 != null;
            if (enter) {
                if (!isTransparent) {
                    dispatchOnWillAppear();
                    dispatchOnAppear();
                }
            } else {
                if (!isTransparent) {
                    dispatchOnWillDisappear();
                    dispatchOnDisappear();
                }
                // An exit requests a stack update even when the disappear events were skipped.
                requestStackUpdate();
            }
        }
        // Returning null leaves the fragment manager to its default animation handling.
        return null;
    }

    private void requestStackUpdate() {
        ScreenStack stack;
        ViewParent container = null;
        if (getView() != null) {
            container = getView().getParent();
        }
        // An update is requested only while the view sits directly in a ScreenStack whose
        // MediaMetadataCompat flag is false.
        if ((container instanceof ScreenStack) && !(stack = (ScreenStack) container).MediaMetadataCompat) {
            stack.MediaMetadataCompat();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The wrapper reports animation start and end back to this fragment.
        Container wrapper = new Container(requireContext(), this);
        // -1 is MATCH_PARENT for both width and height.
        CoordinatorLayout.LayoutParams coordinatorParams = new CoordinatorLayout.LayoutParams(-1, -1);
        coordinatorParams.setBehavior(this.behaviorDisabled ? null : new AppBarLayout.ScrollingViewBehavior());
        this.screen.setLayoutParams(coordinatorParams);
        View child = this.screen;
        // The screen may still belong to an earlier wrapper. endViewTransition drops any pending
        // disappear transition before removeView, since addView throws while a parent remains.
        ViewParent oldParent = child.getParent();
        if (oldParent != null) {
            ViewGroup oldParentGroup = (ViewGroup) oldParent;
            oldParentGroup.endViewTransition(child);
            oldParentGroup.removeView(child);
        }
        // 0 is View.VISIBLE, which undoes any hiding left from earlier transitions.
        child.setVisibility(0);
        wrapper.addView(child);
        this.appBarLayout = new AppBarLayout(requireContext());
        // Color 0 is fully transparent.
        this.appBarLayout.setBackgroundColor(0);
        this.appBarLayout.setLayoutParams(new AppBarLayout.LayoutParams());
        // The app bar is added after the screen, so it is drawn above it.
        wrapper.addView(this.appBarLayout);
        if (this.transparent) {
            // Zero target elevation removes the app bar's shadow.
            this.appBarLayout.setTargetElevation(0.0f);
        }
        // A toolbar set before the view existed is moved here with the same detach steps used for
        // the screen.
        if (this.toolbar != null) {
            View toolbarView = this.toolbar;
            ViewParent toolbarParent = toolbarView.getParent();
            if (toolbarParent != null) {
                ViewGroup toolbarParentGroup = (ViewGroup) toolbarParent;
                toolbarParentGroup.endViewTransition(toolbarView);
                toolbarParentGroup.removeView(toolbarView);
            }
            toolbarView.setVisibility(0);
            this.appBarLayout.addView(toolbarView);
        }
        return wrapper;
    }

    public final boolean isDismissible() {
        return this.screen.MediaBrowserCompat$SearchResultReceiver;
    }

    /**
     * Walks up through nested stack fragments. It returns true once a stack's
     * MediaBrowserCompat$SearchResultReceiver() differs from the screen at that level, and false
     * when a level's parent fragment is not a ScreenStackFragment.
     */
    public final boolean canGoBack() {
        ScreenStackFragment fragment = this;
        while (true) {
            ScreenContainer container = fragment.screen.write_3;
            if (container instanceof ScreenStack) {
                if (((ScreenStack) container).MediaBrowserCompat$SearchResultReceiver() != fragment.getScreen()) {
                    return true;
                }
                Fragment down = fragment.getParentFragment();
                if (!(down instanceof ScreenStackFragment)) {
                    return false;
                }
                fragment = (ScreenStackFragment) down;
            } else {
                // Any level whose container is not a ScreenStack, including a null container,
                // throws.
                throw new IllegalStateException("ScreenStackFragment added into a non-stack container");
            }
        }
    }

    public final void dismiss() {
        // Dismissal is handed to the containing stack's write method with this fragment.
        ScreenContainer container = this.screen.write_3;
        if (container instanceof ScreenStack) {
            ((ScreenStack) container).write(this);
            return;
        }
        throw new IllegalStateException("ScreenStackFragment added into a non-stack container");
    }

    // Wraps each animation so the fragment is told when it starts and ends.
    static final class Container extends CoordinatorLayout {
        private Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
                Container.this.fragment.onViewAnimationStart();
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                Container.this.fragment.onViewAnimationEnd();
            }

            // Repeats are ignored, so start and end are reported once per set.
            @Override
            public final void onAnimationRepeat(Animation animation) {
            }
        };
        private final ScreenFragment fragment;

        public Container(Context context, ScreenFragment fragment) {
            super(context);
            this.fragment = fragment;
        }

        @Override
        public final void startAnimation(Animation animation) {
            // The listener goes on the new set rather than on the given animation, so a listener
            // already on that animation is kept.
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(animation);
            set.setAnimationListener(this.listener);
            super.startAnimation(set);
        }
    }
}
