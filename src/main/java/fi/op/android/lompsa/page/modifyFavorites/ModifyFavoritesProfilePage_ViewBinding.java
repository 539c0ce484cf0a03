/*
 * Connects ModifyFavoritesProfilePage to its inflated view. It stores the root container in the
 * page's field and hooks the back arrow to onBackArrowClicked. Butterknife's required-view lookups
 * fail with the quoted description when an id cannot be found.
 */
package fi.op.android.lompsa.page.modifyFavorites;

import android.view.View;
import android.widget.FrameLayout;

import fi.op.android.lompsa.page.Page_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ModifyFavoritesProfilePage_ViewBinding extends Page_ViewBinding {
    private ModifyFavoritesProfilePage selectionTarget;
    private View backArrowView;

    public ModifyFavoritesProfilePage_ViewBinding(final ModifyFavoritesProfilePage modifyFavoritesProfilePage, View view) {
        super(modifyFavoritesProfilePage, view);
        this.selectionTarget = modifyFavoritesProfilePage;
        // The container is looked up and checked as a FrameLayout, then written straight into the
        // page's public field.
        modifyFavoritesProfilePage.mRootContainer = Utils.findRequiredViewAsType(view, 2131362527, "field 'mRootContainer'", FrameLayout.class);
        this.backArrowView = Utils.findRequiredView(view, 2131362822, "method 'onBackArrowClicked'");
        ModifyFavoritesProfilePage_ViewBinding binding = this;
        // A debouncing listener is used so that quick repeated taps on the arrow lead to one
        // onBackArrowClicked call.
        this.backArrowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // common.BindingClickListener
            public final void doClick(View v) {
                modifyFavoritesProfilePage.onBackArrowClicked();
            }
        });
    }
}
