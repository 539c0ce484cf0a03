/*
 * Wraps an inner shape drawable held in a DrawableState, forwarding tint, shape, alpha, color
 * filter, bounds and state sets to it. Drawing happens only while the state's shouldDraw flag is
 * set, and onStateChange recomputes that flag from each state set through DrawStateUtils. The
 * state doubles as the ConstantState: newDrawable and mutate both make a copy whose inner drawable
 * comes from that drawable's own constant state.
 */
package app;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class TintableDrawableWrapper extends Drawable implements TintAware, Flow {
    private DrawableState state;

    /**
     * Used by DrawableState.newDrawable, which has already copied the state; the byte argument
     * only selects this overload.
     */
    TintableDrawableWrapper(DrawableState drawableState, byte b) {
        this(drawableState);
    }

    public TintableDrawableWrapper(ResourceTypeHelper resourceTypeHelper) {
        // A new state starts with shouldDraw false, so nothing is drawn until a state change sets
        // it.
        this(new DrawableState(new PrettyPrinterDisplayType(resourceTypeHelper)));
    }

    private TintableDrawableWrapper(DrawableState drawableState) {
        this.state = drawableState;
    }

    @Override
    public final void setTint(int i) {
        this.state.drawable.setTint(i);
    }

    @Override
    public final void setTintMode(PorterDuff.Mode mode) {
        this.state.drawable.setTintMode(mode);
    }

    @Override
    public final void setTintList(ColorStateList colorStateList) {
        this.state.drawable.setTintList(colorStateList);
    }

    @Override
    public final void setShapeAppearanceModel(ResourceTypeHelper resourceTypeHelper) {
        this.state.drawable.setShapeAppearanceModel(resourceTypeHelper);
    }

    @Override
    protected final boolean onStateChange(int[] stateSet) {
        boolean onStateChange = super.onStateChange(stateSet);
        if (this.state.drawable.setState(stateSet)) {
            onStateChange = true;
        }
        boolean shouldDraw = DrawStateUtils.shouldDraw(stateSet);
        // Reports a change whenever the flag flips, for example false to true, so the caller
        // redraws even when neither the base nor the inner drawable changed.
        if (this.state.shouldDraw != shouldDraw) {
            this.state.shouldDraw = shouldDraw;
            return true;
        }
        return onStateChange;
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.state.shouldDraw) {
            this.state.drawable.draw(canvas);
        }
    }

    @Override
    protected final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // Keeps the inner drawable's bounds equal to the wrapper's.
        this.state.drawable.setBounds(rect);
    }

    @Override
    public final Drawable.ConstantState getConstantState() {
        return this.state;
    }

    @Override
    public final void setAlpha(int i) {
        this.state.drawable.setAlpha(i);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.state.drawable.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return this.state.drawable.getOpacity();
    }

    @Override
    public final Drawable mutate() {
        // After this, changes reach only the new copy, not drawables made from the old state.
        this.state = new DrawableState(this.state);
        return this;
    }

    @Override
    public final boolean isStateful() {
        // Always stateful, so state sets keep arriving and shouldDraw stays current.
        return true;
    }

    static final class DrawableState extends Drawable.ConstantState {
        PrettyPrinterDisplayType drawable;
        boolean shouldDraw;

        public DrawableState(PrettyPrinterDisplayType materialShapeDrawable) {
            this.drawable = materialShapeDrawable;
            this.shouldDraw = false;
        }

        public DrawableState(DrawableState drawableState) {
            this.drawable = (PrettyPrinterDisplayType) drawableState.drawable.getConstantState().newDrawable();
            this.shouldDraw = drawableState.shouldDraw;
        }

        @Override
        public final int getChangingConfigurations() {
            return 0;
        }

        @Override
        public final Drawable newDrawable() {
            return new TintableDrawableWrapper(new DrawableState(this), (byte) 0);
        }
    }
}
