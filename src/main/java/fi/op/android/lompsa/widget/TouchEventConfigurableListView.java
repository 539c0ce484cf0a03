/*
 * A list view that stops itself from intercepting touches that land on a visible row whose view id
 * is in childIdsToIgnore. Those touches go on to the row itself, and all other touches follow the
 * superclass's interception.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TouchEventConfigurableListView extends LompsaListView {

    private List<Integer> childIdsToIgnore = new ArrayList<Integer>();

    public TouchEventConfigurableListView(final Context context) {
        super(context);
    }

    public TouchEventConfigurableListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchEventConfigurableListView(final Context context, final AttributeSet attrs,
                                          final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // A point outside any row makes pointToPosition return -1, which gives a negative index,
        // and getChildAt returns null for it, so the ignore check is skipped.
        View childAt = getChildAt(pointToPosition((int) ev.getX(), (int) ev.getY())
                - getFirstVisiblePosition());
        if (childAt != null) {
            for (int childIdToIgnore : childIdsToIgnore) {
                if (childAt.getId() == childIdToIgnore) {
                    // Returning false leaves the gesture with the row, for example a horizontal
                    // drag inside it.
                    return false;
                }
            }
        }

        boolean superResult = super.onInterceptTouchEvent(ev);

        return superResult;
    }

}
