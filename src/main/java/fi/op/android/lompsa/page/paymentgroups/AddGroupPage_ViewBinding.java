/*
 * Connects an AddGroupPage to its layout by binding the text input, the create button, the group
 * icon, the templates list and its container. Clicks on the create button, the icon and the close
 * view are routed to the page. The create button and the icon are both fields and click sources,
 * so each is found once and that same view is used for the field cast and for the listener.
 */
package fi.op.android.lompsa.page.paymentgroups;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.page.Page_ViewBinding;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaEditText;


import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddGroupPage_ViewBinding extends Page_ViewBinding {
  private AddGroupPage target;

  private View createGroupView;

  private View groupIconView;

  private View closeView;

  public AddGroupPage_ViewBinding(AddGroupPage target, View source) {
    super(target, source);
    this.target = target;

    target.mEditText = Utils.findRequiredViewAsType(source, 2131362473, "field 'mEditText'", LompsaEditText.class);
    View view;
    view = Utils.findRequiredView(source, 2131361929, "field 'mCreateGroup' and method 'onAddGroupClicked'");
    // castView checks the view already found against LompsaDefaultButton rather than searching
    // again. A layout that puts another type under this id fails here with an exception naming
    // mCreateGroup.
    target.mCreateGroup = Utils.castView(view, 2131361929, "field 'mCreateGroup'", LompsaDefaultButton.class);
    createGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddGroupClicked();
      }
    });
    // The icon follows the same pattern: the page receives a GroupAvatarView, and each accepted
    // tap on it runs onGroupIconClicked.
    view = Utils.findRequiredView(source, 2131362583, "field 'mGroupIcon' and method 'onGroupIconClicked'");
    target.mGroupIcon = Utils.castView(view, 2131362583, "field 'mGroupIcon'", GroupAvatarView.class);
    groupIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupIconClicked();
      }
    });
    target.mGroupTemplatesView = Utils.findRequiredViewAsType(source, 2131363216, "field 'mGroupTemplatesView'", RecyclerView.class);
    target.mGroupTemplatesContainer = Utils.findRequiredViewAsType(source, 2131362247, "field 'mGroupTemplatesContainer'", ConstraintLayout.class);
    // The close view is not stored on the page; only this binding holds it, through closeView,
    // together with its listener.
    view = Utils.findRequiredView(source, 2131362821, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }
}
