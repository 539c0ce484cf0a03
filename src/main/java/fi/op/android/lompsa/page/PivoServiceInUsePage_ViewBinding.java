/*
 * Binds the service list page's two optional views and attaches a debounced click listener to the
 * required left header view, which calls the page's onHeaderRightClicked to go back. The target
 * and the clicked view are kept on the binding.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PivoServiceInUsePage_ViewBinding extends Page_ViewBinding {

    private PivoServiceInUsePage target;
    private View headerLeftView;


    public PivoServiceInUsePage_ViewBinding(PivoServiceInUsePage target, View source) {
        super(target, source);

        this.target = target;

        // Optional lookups assign null when the layout lacks the id, so these page fields may be
        // null.
        target.mUserServicesRecyclerView = Utils.findOptionalViewAsType(source, R.id.user_services_recycler_view, "field 'mUserServicesRecyclerView'", RecyclerView.class);
        target.mNoServices = Utils.findOptionalViewAsType(source, R.id.no_in_use_text_view, "field 'mNoServices'", LompsaTextView.class);

        View view;
        // A required lookup fails during construction if the left header id is missing.
        view = Utils.findRequiredView(source, R.id.page_header_left, "method 'onHeaderRightClicked'");
        headerLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHeaderRightClicked();
            }
        });
    }
}
