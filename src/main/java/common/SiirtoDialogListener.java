package common;

import android.view.View;

import fi.op.android.lompsa.page.ActivateSiirtoPage;

/**
 * The positive button of the dialog that tells Siirto was not activated: leaves the activation
 * page.
 */
public final class SiirtoDialogListener implements View.OnClickListener {
    private final Object callback;

    public SiirtoDialogListener(Object callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        ActivateSiirtoPage.goBack();
    }
}
