/*
 * Binds a holder by getting a Point for the binder's source and copying its x and y onto the
 * holder's target.
 */
package o;

import android.graphics.Point;

public class PointSizeListener extends ItemBinder {
    @Override
    public final void bind(ItemHolder holder, int index) {
        // The cast means any holder that is not a PointItemHolder throws ClassCastException.
        bindHolder((PointItemHolder) holder, index);
    }

    @Override
    public final void bindHolder(PointItemHolder holder, int index) {
        super.bindHolder(holder, index);
        // The superclass binding has already run when a null source throws AssertionError.
        if (this.source != null) {
            Point size = WindowPointHelper.getPoint(this.source);
            holder.target.setX(size.x);
            holder.target.setY(size.y);
            return;
        }
        throw new AssertionError();
    }
}
