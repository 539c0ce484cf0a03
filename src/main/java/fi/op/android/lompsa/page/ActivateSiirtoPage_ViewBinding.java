/*
 * Binds the activation page's account selector, text field and activate button to the page's
 * fields and routes clicks. The activate button calls onActivateSiirtoClicked and the header's
 * left view calls onHeaderLeftClicked, both through debounced listeners. Every lookup is required,
 * so construction fails if the layout lacks any of these ids.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import fi.op.android.lompsa.widget.AccountSelectorWidget;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivateSiirtoPage_ViewBinding extends Page_ViewBinding {

   
    private ActivateSiirtoPage target;
    private View activateButtonView;
    private View headerLeftView;

    public ActivateSiirtoPage_ViewBinding(final ActivateSiirtoPage page, View view) {
        super(page, view);
        this.target = page;
        page.mAccountSelector = Utils.findRequiredViewAsType(view, 2131361846, 
                "field 'mAccountSelector'", AccountSelectorWidget.class);
        page.mAccountEditText = Utils.findRequiredViewAsType(view, 2131362472, 
                "field 'mAccountEditText'", LompsaEditText.class);
        // The button is found once and then cast, so the same view fills mActivateSiirto and
        // carries the click listener.
        View activateView = Utils.findRequiredView(view, 2131361903, 
                "field 'mActivateSiirto' and method 'onActivateSiirtoClicked'");
        page.mActivateSiirto = Utils.castView(activateView, 
                2131361903, "field 'mActivateSiirto'", LompsaDefaultButton.class);
        activateButtonView = activateView;
        activateButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override 
            public final void doClick(View p0) {
                page.onActivateSiirtoClicked();
            }
        });
        // The header view is bound only for its click handler, so no page field receives it.
        headerLeftView = Utils.findRequiredView(view, 2131362822, "method 'onHeaderLeftClicked'");
         
        headerLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override 
            public final void doClick(View p0) {
                page.onHeaderLeftClicked();
            }
        });
    }
}
