package fi.op.android.lompsa.page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaTextView;

import common.ViewClickListener;
import common.ViewFinder;

/**
 * Binds the in-use list and its empty-state text. The header-left view is wired to
 * onHeaderRightClicked, which goes back.
 */
public class PivoServiceInUsePage_ViewBinding extends Page_ViewBinding {

    private PivoServiceInUsePage target;
    private View headerLeftView;


    public PivoServiceInUsePage_ViewBinding(PivoServiceInUsePage target, View source) {
        super(target, source);

        this.target = target;

        target.mUserServicesRecyclerView = ViewFinder.findViewAsType(source, R.id.user_services_recycler_view, "field 'mUserServicesRecyclerView'", RecyclerView.class);
        target.mNoServices = ViewFinder.findViewAsType(source, R.id.no_in_use_text_view, "field 'mNoServices'", LompsaTextView.class);

        View view;
        view = ViewFinder.findView(source, R.id.page_header_left, "method 'onHeaderRightClicked'");
        headerLeftView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked() {
                target.onHeaderRightClicked();
            }
        });
    }
}
