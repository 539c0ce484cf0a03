/*
 * Click listener that ignores every click, with INSTANCE as one shared instance.
 */
package common;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

  public static final NoOpClickListener INSTANCE = new NoOpClickListener();

  public NoOpClickListener() {}

  @Override
  public final void onClick(View view) {
    // Do nothing.
  }
}
