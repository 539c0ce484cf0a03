/*
 * Click listener that, on a click, clears the click listener of the LompsaTextView it was built
 * with and then calls Pivo.write with a fixed set of four flags.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaTextView;

public final class OneShotClickListener implements View.OnClickListener {
    private final LompsaTextView textView;

    @Override
    public final void onClick(View view) {
        this.textView.setOnClickListener(null);
        Pivo.write(true, true, false, true);
    }

    public OneShotClickListener(LompsaTextView lompsaTextView) {
        this.textView = lompsaTextView;
    }
}
