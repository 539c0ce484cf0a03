/*
 * Walks up the view tree from the given view, that view included, and returns the first
 * OnReceiveView. It returns null when it runs out of parents and throws AssertionError on a parent
 * that is not a View.
 */
package o;

import android.view.View;
import android.view.ViewParent;

public final class OnReceiveLookup
{
  public static OnReceiveView findOnReceiveAncestor(View view)
  {
    while (!(view instanceof OnReceiveView)) {
      ViewParent parent = view.getParent();
      if (parent == null) {
        return null;
      } else if (parent instanceof View) {
        view = (View) parent;
      } else {
        throw new AssertionError();
      }
    }

    return (OnReceiveView)view;
  }
}
