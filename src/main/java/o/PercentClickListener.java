/*
 * On click, fills the editor's amount input with the entry's amount, converted from cents to
 * units, made non-negative and formatted by AmountFormatter.
 */
package o;

import android.view.View;

final class PercentClickListener implements View.OnClickListener {
  private final EditorPage$3 outer;
  private final AmountEntry id;

  @Override
  public final void onClick(final View view) {
    final RowBinder.Row target = this.outer;
    InputUtil.setValue(
        AmountFormatter.format(
            Math.abs(this.id.amount.cents.intValue()
                    / 100.0d)),
        target
            .this$0
            .binding
            .content
            .amountField
            .input,
        true);
  }

  public PercentClickListener(
      final EditorPage$3 outer,
      final AmountEntry id) {
    this.outer = outer;
    this.id = id;
  }
}
