package o;

import android.view.View;

import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowContact;

/**
 * Shared stateless instance; every scroll change triggers onScrollChanged, all offsets ignored.
 */
public final class SettingsRequest implements View.OnScrollChangeListener {
    public static final SettingsRequest INSTANCE = new SettingsRequest();

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        PaymentMainMenuFlowContact.onScrollChanged();
    }
}
