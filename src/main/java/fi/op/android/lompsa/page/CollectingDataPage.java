/*
 * Displays the data-collection progress layout and does nothing more than set the page colour to
 * the snorkel colour once its view is created.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.view.View;

import fi.op.android.lompsa.R;

import androidx.core.content.ContextCompat;

import o.Layout;

@Layout(R.layout.progress_collection_data)
public class CollectingDataPage extends Page {

    public CollectingDataPage(Context context) {
        super(context);
    }

    @Override
    protected final void onViewCreated(View view) {
        super.onViewCreated(view);
       setPageColor(ContextCompat.getColor(getContext(), R.color.snorkel));
    }

}
