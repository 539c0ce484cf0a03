/*
 * Runnable that sets the selector's pending query to empty and reruns its search with that text,
 * so the contact list is searched with no filter.
 */
package fi.op.android.lompsa.page.modifyFavorites;

import fi.op.android.lompsa.widget.payment.PaymentContactSelector2;

import kotlin.jvm.internal.Intrinsics;

final class ClearSearchRunnable implements Runnable {
    final ModifyFavoritesSelectionContent content;

    @Override
    public final void run() {
        PaymentContactSelector2 selector = content.paymentContactSelector;
        if (selector == null) {
            // This throws if the view is not yet bound, so the runnable must run only after the
            // view binding has filled the field.
            Intrinsics.throwUninitializedPropertyAccessException("paymentContactSelector");
        }

        // Clear the query so the whole contact list is shown
        selector.pendingText = "";
        PaymentContactSelector2.search(selector, selector.pendingText);
    }

    ClearSearchRunnable(ModifyFavoritesSelectionContent content) {
        this.content = content;
    }
}
