/*
 * Connects ModifyFavoritesPage to its inflated view. It assigns the page's root container and
 * attaches a click listener to the close button. Both lookups use Butterknife's required-view
 * helpers, which fail with the given description when an id is missing.
 */
package fi.op.android.lompsa.page.modifyFavorites;

import android.view.View;
import android.widget.FrameLayout;

import fi.op.android.lompsa.page.Page_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ModifyFavoritesPage_ViewBinding extends Page_ViewBinding {
    private ModifyFavoritesPage target;
    private View closeView;

    public ModifyFavoritesPage_ViewBinding(final ModifyFavoritesPage modifyFavoritesPage, View view) {
        super(modifyFavoritesPage, view);
        this.target = modifyFavoritesPage;
        // The view found by id is checked and cast to FrameLayout before it is stored directly in
        // the page's public field.
        modifyFavoritesPage.mRootContainer = Utils.findRequiredViewAsType(view, 2131362527, "field 'mRootContainer'", FrameLayout.class);
        View closeButton = Utils.findRequiredView(view, 2131362792, "method 'onCloseClicked'");
        this.closeView = closeButton;
        // Butterknife's debouncing listener ignores further clicks that arrive in quick
        // succession, so one tap leads to at most one onCloseClicked call.
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override // common.BindingClickListener
            public final void doClick(View v) {
                modifyFavoritesPage.onCloseClicked();
            }
        });
    }
}
