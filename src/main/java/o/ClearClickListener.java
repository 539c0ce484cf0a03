/*
 * On click, clears the editor page's pending item and tells its list adapter the data changed, so
 * the list redraws without that item.
 */
package o;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {
  private final EditorPage$3$3 holder;

  @Override
  public final void onClick(final View view) {
    // The page is reached through two levels of enclosing-instance references: from the holder to
    // its outer object, then to the page itself.
    final EditorPage builder = this.holder.this$1.this$0;
    builder.pendingItem = null;
    builder.listAdapter.notifyChanged();
  }

  public ClearClickListener(final EditorPage$3$3 holder) {
    this.holder = holder;
  }
}
