/*
 * Animation that moves and resizes a view toward target bounds by calling layout on each frame.
 * The constructor or onBoundsUpdate captures the start from the view's current layout position and
 * size. Each frame then interpolates position, width and height linearly with the interpolated
 * time. Because it implements BoundsUpdateListener, the target can change while the animation is
 * running.
 */
package o;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ViewBoundsAnimation extends Animation implements BoundsUpdateListener {
    private final View view;
    private float startX;
    private float startY;
    private int startWidth;
    private int startHeight;
    private float deltaX;
    private float deltaY;
    private int widthDelta;
    private int heightDelta;

    public ViewBoundsAnimation(final View view, final int left, final int top, final int right, final int bottom) {
        this.view = view;
        this.setTargetBounds(left, top, right, bottom);
    }

    @Override
    protected final void applyTransformation(final float interpolatedTime, final Transformation transformation) {
        final float x = this.startX + this.deltaX * interpolatedTime;
        final float y = this.startY + this.deltaY * interpolatedTime;
        final float width = this.startWidth + this.widthDelta * interpolatedTime;
        final float height = this.startHeight + this.heightDelta * interpolatedTime;
        // The right and bottom edges round the float sums x + width and y + height rather than
        // adding rounded parts.
        this.view.layout(Math.round(x), Math.round(y), Math.round(x + width), Math.round(y + height));
    }

    @Override
    public final void onBoundsUpdate(final int left, final int top, final int right, final int bottom) {
        // Retargeting captures the start again from wherever the view is now, since each frame has
        // already moved it through layout.
        this.setTargetBounds(left, top, right, bottom);
    }

    // Captures the view's current bounds as the start and the given values as the target.
    private void setTargetBounds(final int left, final int top, final int right, final int bottom) {
        // Subtracting translation gives the layout position, since getX includes translationX. For
        // example, getX 50 with translation 10 gives a start of 40.
        this.startX = this.view.getX() - this.view.getTranslationX();
        this.startY = this.view.getY() - this.view.getTranslationY();
        this.startWidth = this.view.getWidth();
        this.startHeight = this.view.getHeight();
        this.deltaX = left - this.startX;
        this.deltaY = top - this.startY;
        // right and bottom are used as the target width and height. For example, start width 100
        // and right 160 give widthDelta 60, so at time 0.5 the width is 130.
        this.widthDelta = right - this.startWidth;
        this.heightDelta = bottom - this.startHeight;
    }

    @Override
    public final boolean willChangeBounds() {
        // Tells the framework that this animation changes the view's bounds.
        return true;
    }
}
