/*
 * Shared listener for the contact selector that receives every event and acts on none; a null
 * event is skipped and every other value falls to the empty default branch.
 */
package fi.op.android.lompsa.page.modifyFavorites;

import fi.op.android.lompsa.widget.payment.PaymentContactSelector2;

import kotlin.jvm.internal.Intrinsics;

final class SelectionReceiver implements PaymentContactSelector2.Listener {
    public static final SelectionReceiver INSTANCE;

    @Override
    public final void onEvent(PaymentContactSelector2 selector, PaymentContactSelector2.Listener.Event change) {
        // Kotlin's parameter check throws at once if the selector is null.
        Intrinsics.checkNotNullParameter(selector, "selector");
        if (change != null) {
            switch(change) {
                default:
                    break;
            }
        }

    }

    static {
        SelectionReceiver receiver = new SelectionReceiver();
        INSTANCE = receiver;
    }
}
