/*
 * Base for full-screen pages that slide in and out as panels: each page is a frame layout whose
 * own scroll position moves its content on or off the screen through a ScheduleDelay animator.
 * inflatePage builds the view (the @Layout, a body filler, an optional title), registers the page
 * with PageNavigator and EventBus, binds views and starts the slide-in; onDestroy undoes the
 * registration. panelState records where the panel rests: UP at scroll 0, DOWN at getScrollOffset.
 * settle, animateClose and resetScroll move between the two, and animating blocks touches while a
 * slide runs.
 */
package fi.op.android.lompsa.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaLottieAnimationView;
import fi.op.android.lompsa.widget.PageFrameLayout;

import common.PageNavigator;

import o.AnnotationLookup;
import o.EventBus;
import o.Layout;
import o.ImageChooser;
import o.Registrar;
import o.Registrars;
import o.ScheduleDelay;
import o.ScreenSize;
import o.SmsCodeHelper;
import o.Utils;

public abstract class Page extends PageFrameLayout {

    /**
     * UP means the panel rests at scroll 0, fully shown; DOWN means it rests at getScrollOffset,
     * pushed off screen or lowered to a partial offset.
     */
    public enum PanelState {
        UP,
        DOWN
    }

    /**
     * The edge the page enters from; getScrollOffset turns it into the axis and sign of the
     * resting DOWN position, e.g. BOTTOM_TO_TOP parks the content at scrollY = -screen height.
     */
    public enum ScrollDirection {
        BOTTOM_TO_TOP,
        TOP_TO_BOTTOM,
        RIGHT_TO_LEFT,
        LEFT_TO_RIGHT
    }

    /**
     * Bound by ButterKnife.bind in inflatePage and null before it, so showLoader, hideLoader and
     * isLoaderVisible need the page inflated.
     */
    @BindView(R.id.spinner)
    protected LompsaLottieAnimationView mSpinner;
    @BindView(R.id.spinner_layout)
    protected ConstraintLayout mSpinnerLayout;
    /**
     * Released through Registrars in onDestroy when set.
     */
    protected Registrar registrar;
    protected ScheduleDelay scrollAnimator = new ScheduleDelay(this);
    protected PageTitle pageTitle = null;
    protected View pageView = null;
    protected PanelState panelState = PanelState.UP;
    /**
     * DOWN position for vertical pages, negative when below the screen; the constructor at once
     * replaces it with the resolver's value, and setPageBottomOffset or refreshBottomOffset change
     * it later.
     */
    protected int bottomOffset = -(int) ScreenSize.height();
    public boolean scrollLocked = false;
    /**
     * True while settle or animateClose slides the page; onTouchEvent refuses touches meanwhile.
     */
    public boolean animating = false;
    public boolean userScrolling = false;
    /**
     * Set by animateClose(true) and not cleared here; it keeps cancelScroll from stopping a
     * closing slide.
     */
    public boolean pendingDismiss = false;
    private BottomOffsetResolver bottomOffsetResolver;
    private Bundle arguments = null;
    private String name = "";
    private int scrollHint = Integer.MIN_VALUE;
    /**
     * Replaced from getScrollDirection in inflatePage; until then BOTTOM_TO_TOP.
     */
    private ScrollDirection scrollDirection = ScrollDirection.BOTTOM_TO_TOP;
    protected boolean restoring;
    private String tag = "Page";
    public float backgroundDimFactor = 1.0f;
    private ImageChooser imageChooser = null;
    private SmsCodeHelper smsHelper = null;

    /**
     * When true, isTouchOnHandle reports no touch as being on the handle.
     */
    private boolean handleTopClick = false;

    /**
     * Supplies the vertical offset; it is consulted only in setBottomOffsetResolver and
     * refreshBottomOffset, not on every scroll.
     */
    public interface BottomOffsetResolver {

        int getBottomOffset();
    }

    /**
     * Field initializers run before this body, so scrollAnimator exists and panelState is UP when
     * the default resolver is applied, and no scroll starts here.
     */
    public Page(final Context context) {
        super(context);
        // Default resolver: one full screen height below, so the page starts entirely off screen.
        setBottomOffsetResolver(new BottomOffsetResolver() {
            @Override
            public int getBottomOffset() {
                return -(int) ScreenSize.height();
            }
        });
    }

    public Page(final Context context, final Bundle arguments) {
        super(context);
        setBottomOffsetResolver(new BottomOffsetResolver() {
            @Override
            public int getBottomOffset() {
                return -(int) ScreenSize.height();
            }
        });
        this.arguments = arguments;
    }

    /**
     * Applies the new resolver at once; a page resting DOWN slides to the new offset.
     */
    public void setBottomOffsetResolver(final BottomOffsetResolver resolver) {
        bottomOffsetResolver = resolver;
        updateBottomOffset();
    }

    private void updateBottomOffset() {
        final int originalBottomOffset = bottomOffset;
        bottomOffset = bottomOffsetResolver.getBottomOffset();
        final int newBottomOffset = bottomOffset;

        // Only a lowered panel follows the change; an UP panel keeps resting at 0 and just uses
        // the new value on its next close. Example: height 2000, resolver changes from -2000 to
        // -600 while DOWN, so the page animates to scrollY -600.
        if (panelState == PanelState.DOWN && newBottomOffset != originalBottomOffset) {
            scrollAnimator.smoothScrollTo(0, getScrollOffset(), null);
        }
    }

    /**
     * Subclasses override this to enter from another edge; inflatePage reads it once.
     */
    protected ScrollDirection getScrollDirection() {
        return ScrollDirection.BOTTOM_TO_TOP;
    }

    /**
     * Without arguments a new empty Bundle is returned on each call, so values put into it are not
     * kept.
     */
    public final Bundle getArguments() {
        if (arguments != null) {
            return arguments;
        }

        return new Bundle();
    }

    /**
     * Opaque white by default; inflatePage applies it to pageView.
     */
    public int getBackgroundColor() {
        return 0xFFFFFFFF;
    }

    @SuppressLint("InflateParams")
    public final void inflatePage() {
        // The layout resource comes from the page's @Layout annotation; without one the page
        // cannot be built.
        final Layout layout = (Layout) AnnotationLookup.find(this, Layout.class);

        if (layout == null) {
            throw new RuntimeException("No @Layout defined for Page!");
        }

        // The page's context must differ from Pivo.getContext(); an application context is
        // refused.
        if (getContext() == Pivo.getContext()) {
            throw new RuntimeException("Application context not allowed for Page!");
        }

        // Both registrations are undone in onDestroy.
        PageNavigator.add(this);
        // Pages with @Subscribe methods hear the event bus while they live.
        EventBus.register(this);

        hideKeyboard();

        pageView = LayoutInflater.from(getContext()).inflate(layout.value(), null);
        pageView.setBackgroundColor(getBackgroundColor());
        // A second layout, referenced by its raw resource id, fills the body; it gets the same top
        // padding as pageView when a title exists.
        final View bodyFiller = LayoutInflater.from(getContext()).inflate(2131558554, null);
        // An empty click listener makes pageView clickable, so taps on it are consumed rather than
        // passed on.
        pageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        addView(pageView);
        addView(bodyFiller);

        pageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Must be set before the title and scroll steps below, which read it through
        // getScrollOffset.
        scrollDirection = getScrollDirection();

        // Inflate a pageTitle bar if one exists
        pageTitle = createTitle(getContext());

        if (pageTitle != null) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the body is then padded
            // down by the title bar height so content starts below the bar.
            addView(pageTitle, -1, -2);
            pageView.setPadding(
                    pageView.getPaddingLeft(),
                    pageView.getPaddingTop() + (int) Utils.titleBarHeight,
                    pageView.getPaddingRight(),
                    pageView.getPaddingBottom()
            );
            bodyFiller.setPadding(0, (int) Utils.titleBarHeight, 0, 0);
        }

        // Binding runs after every child is added so the @BindView fields resolve.
        // onViewCreated follows so subclasses can use them.
        ButterKnife.bind(this, this);
        onViewCreated(pageView);


        // Scrollable pages jump to their off-screen offset and slide to 0 in a posted settle,
        // which runs after this call returns, so the page is laid out before it moves. Example:
        // height 2000, BOTTOM_TO_TOP with the default resolver: scrollTo(0, -2000), then settle
        // animates to 0.
        if (isScrollable()) {
            if (getScrollOffset() == -(int) ScreenSize.height() && scrollDirection == ScrollDirection.BOTTOM_TO_TOP) {
                scrollTo(0, -(int) ScreenSize.height());

                post(new Runnable() {
                    @Override
                    public void run() {
                        settle();
                    }
                });
            } else if (getScrollOffset() == (int) ScreenSize.height() && scrollDirection == ScrollDirection.TOP_TO_BOTTOM) {
                scrollTo(0, (int) ScreenSize.height());

                post(new Runnable() {
                    @Override
                    public void run() {
                        settle();
                    }
                });
            } else if (scrollDirection == ScrollDirection.RIGHT_TO_LEFT) {
                scrollTo(-(int) ScreenSize.width(), 0);

                post(new Runnable() {
                    @Override
                    public void run() {
                        settle();
                    }
                });
            } else if (scrollDirection == ScrollDirection.LEFT_TO_RIGHT) {
                scrollTo((int) ScreenSize.width(), 0);

                post(new Runnable() {
                    @Override
                    public void run() {
                        settle();
                    }
                });
            } else {
                // A vertical page whose offset is not a full screen, or whose offset sign does not
                // match its direction, appears at once without sliding.
                scrollTo(0, 0);
            }
        } else {
            PageNavigator.hideKeyboard();

            // Non-scrollable pages are placed straight at their offset in the DOWN state; any
            // running animation is stopped first and programmaticScroll is raised around the jump.
            if (scrollAnimator != null) {
                scrollAnimator.programmaticScroll = true;
                panelState = PanelState.DOWN;
                ScheduleDelay delay = scrollAnimator;
                int y = getScrollOffset();
                delay.finishListener = null;
                delay.scroller.abortAnimation();
                delay.view.removeCallbacks(delay.scrollRunnable);
                delay.view.scrollTo(0, y);
                scrollAnimator.programmaticScroll = false;
            }
        }
    }

    /**
     * The page's close action (PivoTosPage: the user leaves the terms; TupasAuthBankSelectionPage:
     * the flow ends); not a hook of PageNavigator.close, which closes pages the flows are done with.
     */
    public void onClose() {
    }

    /**
     * Pages that show the app's navigation bar say so.
     */
    public boolean showsNavigationBar() {
        return false;
    }

    /**
     * Whether the page may be kept for reuse once it is closed.
     */
    public boolean isCacheable() {
        return true;
    }

    /**
     * Undoes inflatePage's PageNavigator and EventBus registration and returns the registrar if
     * one was set.
     */
    public void onDestroy() {
        PageNavigator.remove(this);
        EventBus.unregister(this);

        if (registrar != null) {
            Registrars.release(registrar);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An image chooser, when set, receives every result; the SMS branch runs only without one,
        // for request code 7623 with RESULT_OK, puts the extracted code into the helper's target
        // input and moves the cursor after it.
        if (imageChooser != null) {
            imageChooser.onActivityResult(requestCode, resultCode, data);
        } else if (smsHelper != null && requestCode == 7623 && resultCode == Activity.RESULT_OK) {
            String message = SmsCodeHelper.extractCode(data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"));

            if (smsHelper.targetInput != null) {
                smsHelper.targetInput.get().setText(message);
                smsHelper.targetInput.get().setSelection(smsHelper.targetInput.get().getText().length());
            }
        }
    }

    public void setImageChooser(ImageChooser imageChooser) {
        this.imageChooser = imageChooser;
    }

    public void setSMSHelper(SmsCodeHelper smsHelper) {
        this.smsHelper = smsHelper;
    }

    /**
     * Colours the title too, so bar and body match; pageView must exist, so call this after
     * inflatePage.
     */
    public void setPageColor(int color) {
        if (pageTitle != null) {
            pageTitle.setBackgroundColor(color);
        }

        pageView.setBackgroundColor(color);
    }

    public void setPageBackgroundDrawable(Drawable drawable) {
        pageView.setBackground(drawable);
    }

    public void setPageColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a colour string it does not
        // recognise.
        setPageColor(Color.parseColor(color));
    }

    public void setCornerColor(int color) {
        // Needs a title from createTitle; without one pageTitle is null.
        pageTitle.mRightImage.setBackgroundColor(color);
        pageTitle.mRightImage.setVisibility(View.VISIBLE);
    }

    public void setHandleTopClick(boolean handleTopClick) {
        this.handleTopClick = handleTopClick;
    }

    /**
     * Resting DOWN position per direction: vertical pages use bottomOffset, its absolute value for
     * TOP_TO_BOTTOM so it lies above; horizontal pages use the full screen width. Example: height
     * 2000, width 1080, bottomOffset -2000 gives -2000, 2000, -1080 and 1080 for the four
     * directions in order.
     */
    public int getScrollOffset() {
        switch (scrollDirection) {
            case BOTTOM_TO_TOP:
                return bottomOffset;
            case TOP_TO_BOTTOM:
                return Math.abs(bottomOffset);
            case RIGHT_TO_LEFT:
                return -(int) ScreenSize.width();
            case LEFT_TO_RIGHT:
                return (int) Math.abs(ScreenSize.width());
        }

        return bottomOffset;
    }

    /**
     * Sets the offset directly, bypassing the resolver and without moving the page;
     * refreshBottomOffset later replaces it with the resolver's value.
     */
    public void setPageBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    public void setScrollLocked(boolean locked) {
        scrollLocked = locked;
    }

    public void setUserScrolling(boolean isUserScrolling) {
        userScrolling = isUserScrolling;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Touches during a programmatic slide are not consumed, so they cannot act on the page
        // while it moves.
        if (animating) {
            return false;
        }

        boolean result = true;

        try {
            result = super.onTouchEvent(event);
        } catch (final Exception ex) {
            // a failing touch event counts as consumed
        }

        return result;
    }

    /**
     * Three cases: a full-screen offset closes and dismisses the page; a partial offset lowers an
     * UP panel without dismissing it; a panel already lowered settles back to 0. Example: height
     * 2000, bottomOffset -600, UP: back slides to -600 and leaves the page DOWN; a second back
     * brings it to 0.
     */
    public void handleBack() {
        if (isFullyExpanded()) {
            animateClose(true);
        } else if (panelState == PanelState.UP) {
            animateClose(false);
        } else {
            settle();
        }
    }

    public final boolean isFullyExpanded() {
        // For vertical pages this is true when closing takes the page a full screen height away,
        // i.e. entirely off screen.
        if (scrollDirection == ScrollDirection.BOTTOM_TO_TOP) {
            return getScrollOffset() == -(int) ScreenSize.height();
        }

        return getScrollOffset() == (int) ScreenSize.height();
    }

    public boolean isTopAnchored() {
        return true;
    }

    public final PanelState getPanelState() {
        return panelState;
    }

    public void onPageShown() {

    }

    public void onPageHidden() {

    }

    /** The activity pauses (PageActivity.onPause), unlike onPageHidden, which also runs when the page is covered or closed. */
    public void onActivityPause() {
    }

    public void onBack() {
        // Closes toward the offset, dismissing only when that offset is a full screen.
        animateToEdge();
    }

    public boolean isDismissible() {
        return true;
    }

    /**
     * Hides the page's content while it waits for its data; setHasDecor shows it again.
     */
    public void setDecorVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setHasDecor() {
        setDecorVisible(true);
    }

    /**
     * Whether the page has a close button of its own; pages without one override this.
     */
    public boolean hasCloseButton() {
        return true;
    }

    /**
     * Whether the page is the bottom of a stack of its own; pages opened over another page say no.
     */
    public boolean isRootPage() {
        return true;
    }

    /**
     * Same choice as the first two cases of handleBack, without the settle case, so a panel
     * already lowered is lowered again.
     */
    public void animateToEdge() {
        if (isFullyExpanded()) {
            animateClose(true);
        } else {
            animateClose(false);
        }
    }

    public final void settleNow() {
        settle();
    }

    public final void cancelScroll() {
        // Skipped while the user drags or a dismiss is pending, so a closing slide is never cut
        // short.
        if (this.userScrolling || pendingDismiss) {
            return;
        }

        getVisibility();

        // A non-zero scrollState is taken as an animation in progress; only then is the animator
        // stopped, the page snapped to 0 and touches allowed again.
        if (scrollAnimator.scrollState != 0) {
            animating = false;
            ScheduleDelay delay = scrollAnimator;
            delay.finishListener = null;
            delay.scroller.abortAnimation();
            delay.view.removeCallbacks(delay.scrollRunnable);
            delay.view.scrollTo(0, 0);
        }
    }

    /**
     * Subclasses return a title bar to have inflatePage add it and pad the body below it.
     */
    protected PageTitle createTitle(final Context context) {
        return null;
    }

    public boolean onBackPressed() {
        return false;
    }

    public boolean isScrollable() {
        return true;
    }

    /**
     * The handle is the title-bar-high band at the panel's top edge: from 0 when UP, from the
     * absolute offset when DOWN. Example: DOWN at -600 with a 150 px title bar, so y from 600 to
     * 750 counts.
     */
    public final boolean isTouchOnHandle(final MotionEvent event) {
        final float y = event.getY();

        boolean result = false;

        if (handleTopClick) {
            return result;
        }

        switch (panelState) {
            case UP:
                result = y >= Math.abs(0) && y <= Math.abs(0) + Utils.titleBarHeight;
                break;
            case DOWN:
                result = y >= Math.abs(getScrollOffset()) && y <= Math.abs(getScrollOffset()) + Utils.titleBarHeight;
                break;
        }

        if (result && !(event.getX() <= ScreenSize.width() / 3.0f)) {
            event.getX();
            ScreenSize.width();
        }

        return result;
    }

    /**
     * True for touches under the handle band, measured as in isTouchOnHandle.
     */
    public final boolean isTouchBelowEdge(MotionEvent event) {
        final float y = event.getY();

        switch (panelState) {
            case UP:
                return y >= 0.0f + Utils.titleBarHeight;
            case DOWN:
                return y >= Math.abs(getScrollOffset()) + Utils.titleBarHeight;
        }

        return false;
    }

    public final boolean isRestoring() {
        return restoring;
    }

    public void setBackgroundDimFactor(float factor) {
        backgroundDimFactor = factor;
    }

    /**
     * Re-reads the resolver; a lowered panel slides to the new offset.
     */
    public void refreshBottomOffset() {
        updateBottomOffset();
    }

    /**
     * Brings the page to scroll 0 and the UP state, animating only when it is not already there;
     * programmaticScroll stays raised for the whole slide and is lowered when it finishes.
     */
    public final void settle() {
        if (scrollAnimator == null) {
            return;
        }

        if (scrollDirection == ScrollDirection.BOTTOM_TO_TOP || scrollDirection == ScrollDirection.TOP_TO_BOTTOM) {
            scrollAnimator.programmaticScroll = true;
            panelState = PanelState.UP;

            // Already at 0 on this axis: the state becomes UP without any animation.
            if (getScrollY() == 0) {
                scrollAnimator.programmaticScroll = false;
                return;
            }

            animating = true;
            scrollAnimator.smoothScrollTo(0, 0, new ScheduleDelay.OnScrollFinishedListener() {
                @Override
                public void onScrollFinished() {
                    // On finish the animator is stopped, the view is pinned to exactly 0 and
                    // touches are accepted again.
                    animating = false;
                    ScheduleDelay delay = scrollAnimator;
                    delay.finishListener = null;
                    delay.scroller.abortAnimation();
                    delay.view.removeCallbacks(delay.scrollRunnable);
                    delay.view.scrollTo(0, 0);
                    scrollAnimator.programmaticScroll = false;
                }
            });
        } else {
            scrollAnimator.programmaticScroll = true;
            panelState = PanelState.UP;

            // Horizontal pages check the x axis instead; the rest matches the vertical branch.
            if (getScrollX() == 0) {
                scrollAnimator.programmaticScroll = false;
                return;
            }

            animating = true;
            scrollAnimator.smoothScrollTo(0, 0, new ScheduleDelay.OnScrollFinishedListener() {
                @Override
                public void onScrollFinished() {
                    animating = false;
                    ScheduleDelay delay = scrollAnimator;
                    delay.finishListener = null;
                    delay.scroller.abortAnimation();
                    delay.view.removeCallbacks(delay.scrollRunnable);
                    delay.view.scrollTo(0, 0);
                    scrollAnimator.programmaticScroll = false;
                }
            });
        }
    }

    /**
     * Jumps to 0 without animation, ending any slide and re-enabling touches, then calls
     * cancelScroll.
     */
    public final void resetScroll() {
        if (scrollAnimator != null) {
            animating = false;
            scrollAnimator.programmaticScroll = true;
            panelState = PanelState.UP;
            ScheduleDelay delay = scrollAnimator;
            delay.finishListener = null;
            delay.scroller.abortAnimation();
            delay.view.removeCallbacks(delay.scrollRunnable);
            delay.view.scrollTo(0, 0);
            scrollAnimator.programmaticScroll = false;
            this.cancelScroll();
        }
    }

    /**
     * With dismiss, the page leaves the tracker at once, and pendingDismiss stops cancelScroll
     * from interfering. animating is not cleared on that path, so touches stay ignored until the
     * page is removed or its scroll is reset.
     */
    public final void animateClose(final boolean dismiss) {
        if (scrollAnimator == null) {
            return;
        }

        if (dismiss) {
            PageNavigator.remove(this);
            pendingDismiss = true;
        }

        scrollAnimator.programmaticScroll = true;
        // panelState reads DOWN as soon as the slide starts, not when it ends.
        panelState = PanelState.DOWN;
        PageNavigator.hideKeyboard();

        animating = true;

        if (scrollDirection == ScrollDirection.TOP_TO_BOTTOM || scrollDirection == ScrollDirection.BOTTOM_TO_TOP) {
            scrollAnimator.smoothScrollTo(0, getScrollOffset(), new ScheduleDelay.OnScrollFinishedListener() {
                @Override
                public void onScrollFinished() {
                    if (dismiss) {
                        // The dismissing slide ends by handing the page to PageNavigator.close;
                        // nothing is pinned or unlocked here.
                        PageNavigator.close(Page.this);
                    } else {
                        // Without dismiss the page rests DOWN, pinned at its offset, and touches
                        // are accepted again.
                        animating = false;
                        ScheduleDelay delay = scrollAnimator;
                        int y = getScrollOffset();
                        delay.finishListener = null;
                        delay.scroller.abortAnimation();
                        delay.view.removeCallbacks(delay.scrollRunnable);
                        delay.view.scrollTo(0, y);
                        scrollAnimator.programmaticScroll = false;
                    }
                }
            });
        } else {
            // Horizontal pages move along x, to minus or plus the screen width.
            int x = getScrollOffset();
            scrollAnimator.smoothScrollTo(x, 0, new ScheduleDelay.OnScrollFinishedListener() {
                @Override
                public void onScrollFinished() {
                    if (dismiss) {
                        PageNavigator.close(Page.this);
                    } else {
                        animating = false;
                        ScheduleDelay delay = scrollAnimator;
                        int x = getScrollOffset();
                        delay.finishListener = null;
                        delay.scroller.abortAnimation();
                        delay.view.removeCallbacks(delay.scrollRunnable);
                        delay.view.scrollTo(x, 0);
                        scrollAnimator.programmaticScroll = false;
                    }
                }
            });
        }
    }

    protected void onViewCreated(View contentView) {

    }

    public final void showLoader() {
        showLoader(true);
    }

    public final void showLoader(final boolean animate) {
        mSpinnerLayout.setVisibility(View.VISIBLE);

        // With animate false, the spinner first loads the named animation asset before playing.
        if (!animate) {
            mSpinner.setAnimation("loader_version_1_white.json");
        }

        final boolean isAnimated = mSpinner.isAnimating();

        if (!isAnimated) {
            if (mSpinner.isShown()) {
                mSpinner.playAnimation();
            } else {
                // start once the spinner becomes visible
                mSpinner.playAnimation();
            }
        }
    }

    /**
     * Stops the spinner and hides its layout with GONE, which isLoaderVisible then reports as
     * false.
     */
    public final void hideLoader() {
        mSpinner.cancelAnimation();
        mSpinnerLayout.setVisibility(View.GONE);
    }

    public final boolean isLoaderVisible() {
        return mSpinnerLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Skipped when there is no context or no input method service.
     */
    public final void hideKeyboard() {
        if (getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
    }

    public final PageTitle getPageTitle() {
        return pageTitle;
    }
}
