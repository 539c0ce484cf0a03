/*
 * Looks up the views of the P2P payment list layout and writes them straight into the fragment's
 * fields: the recycler list, the pull-to-refresh wrapper and the empty-state group with its image,
 * title and text. The superclass constructor runs first and binds the shared spinner views, so one
 * construction fills every view field the fragment uses.
 */
package fi.op.android.lompsa.pagecontent;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;

import common.ViewFinder;

public class MenuPageMainViewP2PPaymentListFragment_ViewBinding extends PageContent_ViewBinding {
    private MenuPageMainViewP2PPaymentListFragment fragment;

    public MenuPageMainViewP2PPaymentListFragment_ViewBinding(MenuPageMainViewP2PPaymentListFragment target, View source) {
        super(target, source);
        this.fragment = target;
        // Each lookup is a required one, and the quoted string names the field being filled so a
        // failed lookup can say which one it was.
        target.mAllPaymentsList = ViewFinder.findRequiredViewAsType(source, R.id.payment_list_view, "field 'mAllPaymentsList'", RecyclerView.class);
        target.mSwipeRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mEmptyState = ViewFinder.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyState'", ConstraintLayout.class);
        target.mEmptyImage = ViewFinder.findRequiredViewAsType(source, R.id.empty_image, "field 'mEmptyImage'", LompsaImageView.class);
        target.mEmptyTitle = ViewFinder.findRequiredViewAsType(source, R.id.empty_title, "field 'mEmptyTitle'", LompsaTextView.class);
        target.mEmptyText = ViewFinder.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", LompsaTextView.class);
    }
}
