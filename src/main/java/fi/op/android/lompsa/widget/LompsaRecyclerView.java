/*
 * A RecyclerView whose only change is that fling is final. It passes both velocities on unchanged,
 * so flinging behaves exactly as in RecyclerView.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class LompsaRecyclerView extends RecyclerView {

    public LompsaRecyclerView(Context context) {
        super(context);
    }

    public LompsaRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LompsaRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Being final, this method cannot be overridden by further subclasses.
     */
    @Override
    public final boolean fling(int first, int second) {
        return super.fling(first, second);
    }
}
