/*
 * Binds the single LinearLayout field of MainViewNotifications to the notifications list in the
 * given view, and throws if that view is missing or of another type. unbind clears the field again
 * and throws if it is called a second time.
 */
package fi.op.android.lompsa.widget.mainview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import fi.op.android.lompsa.R;

import butterknife.internal.Utils;

public final class MainViewNotifications_ViewBinding implements Unbinder {
  private MainViewNotifications target;

  public MainViewNotifications_ViewBinding(MainViewNotifications target, View viewfield) {
    this.target = target;

    target.mNotificationsField = Utils.findRequiredViewAsType(viewfield, R.id.notifications_message_list, "field 'mNotificationsField'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainViewNotifications target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationsField = null;
  }
}
