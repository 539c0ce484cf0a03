package fi.op.android.lompsa.page.paymentgroups;

import android.view.View;
import android.widget.Button;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page_ViewBinding;
import fi.op.android.lompsa.widget.LompsaSwitchButton;
import fi.op.android.lompsa.widget.LompsaTextView;

import common.BindingClickListener;
import common.ViewFinder;

/**
 * Wires InviteMembers' fields and click handlers to views found in source. The base binding runs
 * first, so its views are set before the ones below.
 */
public final class InviteMembers_ViewBinding extends Page_ViewBinding {
  private InviteMembers target;

  private View view2131362792;

  private View view2131361951;

  public InviteMembers_ViewBinding(InviteMembers target, View source) {
    super(target, source);
    this.target = target;

    target.mInviteMembersLink = ViewFinder.findRequiredViewAsType(source, R.id.members_link_text, "field 'mInviteMembersLink'", LompsaTextView.class);
    target.mInviteLinkSwitch = ViewFinder.findRequiredViewAsType(source, R.id.members_link_switch, "field 'mInviteLinkSwitch'", LompsaSwitchButton.class);
    View view;
    // The share button feeds both a field and onShareClicked, so it is found once and cast only
    // for the field; the listener goes on the same view.
    view = ViewFinder.findRequiredView(source, R.id.invite_link_share_button, "field 'mInviteLinkButton' and method 'onShareClicked'");
    target.mInviteLinkButton = ViewFinder.castView(view, R.id.invite_link_share_button, "field 'mInviteLinkButton'", Button.class);
    view2131361951 = view;
    view.setOnClickListener(new BindingClickListener() {
      @Override
      public void onClicked() {
        target.onShareClicked();
      }
    });
    // Close is looked up by a numeric id in place of an R.id constant and is bound only for its
    // click method.
    view = ViewFinder.findRequiredView(source, 2131362792, "method 'onCloseClicked'");
    view2131362792 = view;
    view.setOnClickListener(new BindingClickListener() {
      @Override
      public void onClicked() {
        target.onCloseClicked();
      }
    });
  }
}
