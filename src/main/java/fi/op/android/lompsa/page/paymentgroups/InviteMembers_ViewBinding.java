package fi.op.android.lompsa.page.paymentgroups;

import android.view.View;
import android.widget.Button;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page_ViewBinding;
import fi.op.android.lompsa.widget.LompsaSwitchButton;
import fi.op.android.lompsa.widget.LompsaTextView;


/**
 * Wires InviteMembers' fields and click handlers to views found in source. The base binding runs
 * first, so its views are set before the ones below.
 */
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class InviteMembers_ViewBinding extends Page_ViewBinding {
  private InviteMembers target;

  private View view2131362792;

  private View view2131361951;

  public InviteMembers_ViewBinding(InviteMembers target, View source) {
    super(target, source);
    this.target = target;

    target.mInviteMembersLink = Utils.findRequiredViewAsType(source, R.id.members_link_text, "field 'mInviteMembersLink'", LompsaTextView.class);
    target.mInviteLinkSwitch = Utils.findRequiredViewAsType(source, R.id.members_link_switch, "field 'mInviteLinkSwitch'", LompsaSwitchButton.class);
    View view;
    // The share button feeds both a field and onShareClicked, so it is found once and cast only
    // for the field; the listener goes on the same view.
    view = Utils.findRequiredView(source, R.id.invite_link_share_button, "field 'mInviteLinkButton' and method 'onShareClicked'");
    target.mInviteLinkButton = Utils.castView(view, R.id.invite_link_share_button, "field 'mInviteLinkButton'", Button.class);
    view2131361951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    // Close is looked up by a numeric id in place of an R.id constant and is bound only for its
    // click method.
    view = Utils.findRequiredView(source, 2131362792, "method 'onCloseClicked'");
    view2131362792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }
}
