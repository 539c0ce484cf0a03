/*
 * Bottom-anchored dialog that holds a LompsaListView of accounts. Its views are injected through
 * DialogHelper each time show runs and released again in onStop, so the list field is only usable
 * between those two calls.
 */
package fi.op.android.lompsa.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import butterknife.BindView;

import fi.op.android.lompsa.R;

import common.DialogHelper;
import common.ScreenSize;

public class AccountSelectorMenu extends Dialog {
    @BindView(R.id.accountSelectorMenu)
    protected LompsaListView mAccountsList;

    protected AccountSelectorMenu(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();

        // Injection follows super.show, which builds the dialog's content views on first display,
        // so the list view can be found.
        DialogHelper.inject(this);

        // Show dimmed background
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.dimAmount = 0.85f;              // Dimming of the background

        // Set the width of the dialog (width of the popup)
        windowParams.width = (int) ScreenSize.width();
        windowParams.gravity = Gravity.BOTTOM;

        // Changes to the attributes object only take effect once they are written back to the
        // window.
        getWindow().setAttributes(windowParams);
    }

    @Override
    protected void onStop() {
        super.onStop();

        DialogHelper.deinject(this);
    }
}
