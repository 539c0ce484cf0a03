/*
 * Stateless scroll listener, shared through INSTANCE, that ignores the view and every offset and
 * calls PaymentMainMenuFlowContact.onScrollChanged on each scroll change.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowContact;

public final class ContactScrollListener implements View.OnScrollChangeListener {
    public static final ContactScrollListener INSTANCE = new ContactScrollListener();

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        PaymentMainMenuFlowContact.onScrollChanged();
    }
}
