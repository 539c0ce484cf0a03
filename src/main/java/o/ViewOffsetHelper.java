/*
 * Holds a view at requested top and left offsets from its laid-out position by storing the layout
 * origin and shifting the view by the difference.
 */
package o;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewOffsetHelper {
    public final View view;
    public int offsetTop;

    public int offsetLeft;
    public int layoutTop;

    public int layoutLeft;
    public boolean verticalOffsetsEnabled = true;
    
    public boolean horizontalOffsetsEnabled = true;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void updateOffsets() {
        // The shift is the target offset minus the current one: with layoutTop 100, getTop 110 and
        // offsetTop 30, the view moves down by 20.
        ViewCompat.offsetTopAndBottom(this.view, this.offsetTop - (this.view.getTop() - this.layoutTop));
        ViewCompat.offsetLeftAndRight(this.view, this.offsetLeft - (this.view.getLeft() - this.layoutLeft));
    }
}
