package fi.op.android.lompsa.widget.payment;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** A LinearLayoutManager without predictive item animations (the contact lists redraw in full). */
public class NpaLinearLayoutManager extends LinearLayoutManager {

    public NpaLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
