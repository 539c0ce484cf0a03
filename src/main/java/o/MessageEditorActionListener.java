/*
 * Editor-action listener that passes only the action id, not the text view or key event, to the
 * static PaymentMainMenuFlowAmount.handleEditorAction. It returns that result, which tells Android
 * whether the action was consumed.
 */
package o;

import android.view.KeyEvent;
import android.widget.TextView;

import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowAmount;

public final class MessageEditorActionListener implements TextView.OnEditorActionListener {
    private final PaymentMainMenuFlowAmount amount;

    public MessageEditorActionListener(PaymentMainMenuFlowAmount amount) {
        this.amount = amount;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return PaymentMainMenuFlowAmount.handleEditorAction(this.amount, actionId);
    }
}
