/*
 * Binds a GroupPaymentsPage to the views of its inflated layout. The constructor first lets the
 * parent binding run, then finds each required view by id in the source view and stores it in the
 * page's fields. For clickable views it attaches a debounced listener that calls the matching
 * handler on the page, and keeps that view in a field of this binding. unbind must run at most
 * once after construction: it nulls the page's view fields, detaches every listener added here,
 * and only then calls the parent's unbind.
 */
package fi.op.android.lompsa.page.paymentgroups;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page_ViewBinding;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;


import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GroupPaymentsPage_ViewBinding extends Page_ViewBinding {
  /**
   * Non-null from construction until the first unbind, which sets it to null and then treats null
   * as the sign that bindings were already cleared.
   */
  private GroupPaymentsPage target;

  /**
   * This and the following View fields hold each view that received a click listener, so that
   * unbind can detach it. That includes three views the page has no field for. Nothing else in
   * this class reads them.
   */
  private View groupNameView;

  private View groupIconView;

  private View groupOptionsView;

  private View buttonContainerView;

  private View addMembersView;

  private View addGroupMembersIconView;

  private View addGroupMembersHeaderIconView;

  private View inviteMembersView;

  private View closeView;

  private View showMembersView;

  private View groupMembersExpandedView;

  private View addGroupMembersExpandedView;

  private View inviteGroupMembersExpandedView;

  public GroupPaymentsPage_ViewBinding(GroupPaymentsPage target, View source) {
    // The parent binding takes the same source and binds the views it declares before this class
    // binds its own, so both sets come from one layout.
    super(target, source);

    // The listeners below call the constructor parameter, not this field, so clicks reach the
    // same page until unbind removes the listeners.
    this.target = target;

    // A single scratch variable is reused for every lookup that is followed by a cast or a
    // listener.
    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and handler in that error. castView then throws if the view is not a
    // LompsaTextView.
    view = Utils.findRequiredView(source, R.id.group_name, "field 'mGroupName' and method 'onEditGroupNameClicked'");
    target.mGroupName = Utils.castView(view, R.id.group_name, "field 'mGroupName'", LompsaTextView.class);
    groupNameView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced listener
    // until it re-enables itself through a post to the main thread. A quick double tap therefore
    // reaches onEditGroupNameClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditGroupNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_icon, "field 'mGroupIcon' and method 'onGroupIconClicked'");
    // The group_icon view must be a GroupAvatarView, a type from this same package.
    target.mGroupIcon = Utils.castView(view, R.id.group_icon, "field 'mGroupIcon'", GroupAvatarView.class);
    groupIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupIconClicked();
      }
    });
    // findRequiredViewAsType does lookup and cast in one call. This block of views gets no
    // listener, so nothing is kept for unbind to detach.
    target.mGroupDetailSeletor = Utils.findRequiredViewAsType(source, R.id.group_detail_selector, "field 'mGroupDetailSeletor'", LompsaImageView.class);
    target.mGroupHeader = Utils.findRequiredViewAsType(source, R.id.group_header, "field 'mGroupHeader'", ConstraintLayout.class);
    target.mActionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'mActionButton'", LompsaDefaultButton.class);
    target.mInfoTextTitle = Utils.findRequiredViewAsType(source, R.id.info_text_title, "field 'mInfoTextTitle'", LompsaTextView.class);
    target.mInfoText = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'mInfoText'", LompsaTextView.class);
    target.mEmptyStateContainer = Utils.findRequiredViewAsType(source, R.id.empty_state_container, "field 'mEmptyStateContainer'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.group_options, "field 'mGroupOptions' and method 'onOptionsClicked'");
    target.mGroupOptions = Utils.castView(view, R.id.group_options, "field 'mGroupOptions'", LompsaImageView.class);
    groupOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionsClicked();
      }
    });
    // The whole button_container area is the tap target for onAddPaymentClicked. mActionButton,
    // bound above, gets no listener in this class.
    view = Utils.findRequiredView(source, R.id.button_container, "field 'mButtonContainer' and method 'onAddPaymentClicked'");
    target.mButtonContainer = Utils.castView(view, R.id.button_container, "field 'mButtonContainer'", ConstraintLayout.class);
    buttonContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPaymentClicked();
      }
    });
    // The handler name onAddMembeClicked is spelled as the page declares it. A different spelling
    // would fail to compile.
    view = Utils.findRequiredView(source, R.id.add_members, "field 'mAddMembers' and method 'onAddMembeClicked'");
    target.mAddMembers = Utils.castView(view, R.id.add_members, "field 'mAddMembers'", ConstraintLayout.class);
    addMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMembeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_members, "field 'mInviteMembers' and method 'onInviteMembersClicked'");
    target.mInviteMembers = Utils.castView(view, R.id.invite_members, "field 'mInviteMembers'", ConstraintLayout.class);
    inviteMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteMembersClicked();
      }
    });
    // show_members calls onExpandMembersClicked, while group_members_expanded below calls
    // onHideMembersClicked. The two views thus form an expand and hide pair, each with its own
    // listener.
    view = Utils.findRequiredView(source, R.id.show_members, "field 'mShowMembers' and method 'onExpandMembersClicked'");
    target.mShowMembers = Utils.castView(view, R.id.show_members, "field 'mShowMembers'", ConstraintLayout.class);
    showMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpandMembersClicked();
      }
    });
    target.mIllustration = Utils.findRequiredViewAsType(source, R.id.illustration, "field 'mIllustration'", LompsaImageView.class);
    // swipeRefreshLayout and groupExpenseList are only stored here. Any refresh listener or
    // adapter has to be set by the page itself.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.groupExpenseList = Utils.findRequiredViewAsType(source, R.id.group_expense_list, "field 'groupExpenseList'", RecyclerView.class);
    target.addMembersText = Utils.findRequiredViewAsType(source, R.id.add_members_text, "field 'addMembersText'", LompsaTextView.class);
    target.inviteMember = Utils.findRequiredViewAsType(source, R.id.invite_member, "field 'inviteMember'", LompsaTextView.class);
    target.groupMembersContainer = Utils.findRequiredViewAsType(source, R.id.view_group_members_container, "field 'groupMembersContainer'", GroupMembersContainerView.class);
    view = Utils.findRequiredView(source, R.id.group_members_expanded, "field 'mGroupMembersExpanded' and method 'onHideMembersClicked'");
    target.mGroupMembersExpanded = Utils.castView(view, R.id.group_members_expanded, "field 'mGroupMembersExpanded'", ConstraintLayout.class);
    groupMembersExpandedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideMembersClicked();
      }
    });
    target.mExpandedGroupMemberList = Utils.findRequiredViewAsType(source, R.id.expanded_group_member_list, "field 'mExpandedGroupMemberList'", RecyclerView.class);
    // add_group_members_icon is routed to onEditGroupMembersClicked, and
    // add_group_members_header_icon to onInviteGroupMembersClicked. Changing either view's role
    // means changing the handler here as well.
    view = Utils.findRequiredView(source, R.id.add_group_members_icon, "field 'mAddGroupMembersIcon' and method 'onEditGroupMembersClicked'");
    target.mAddGroupMembersIcon = Utils.castView(view, R.id.add_group_members_icon, "field 'mAddGroupMembersIcon'", LompsaImageView.class);
    addGroupMembersIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditGroupMembersClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_group_members_header_icon, "field 'mAddGroupMembersHeaderIcon' and method 'onInviteGroupMembersClicked'");
    target.mAddGroupMembersHeaderIcon = Utils.castView(view, R.id.add_group_members_header_icon, "field 'mAddGroupMembersHeaderIcon'", LompsaImageView.class);
    addGroupMembersHeaderIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteGroupMembersClicked();
      }
    });
    // These six icon and text views are plain lookups with no click handling, so the page only
    // reads or styles them.
    target.mInviteMembersIcon = Utils.findRequiredViewAsType(source, R.id.members_invite_icon, "field 'mInviteMembersIcon'", LompsaImageView.class);
    target.mAddGroupMembersIconEmpty = Utils.findRequiredViewAsType(source, R.id.add_group_members_icon_empty, "field 'mAddGroupMembersIconEmpty'", LompsaImageView.class);
    target.mAddGroupMembersIconExpanded = Utils.findRequiredViewAsType(source, R.id.add_group_members_icon_expanded, "field 'mAddGroupMembersIconExpanded'", LompsaImageView.class);
    target.mMembersInviteIconExpanded = Utils.findRequiredViewAsType(source, R.id.members_invite_icon_expanded, "field 'mMembersInviteIconExpanded'", LompsaImageView.class);
    target.mAddGroupMembersTextExpanded = Utils.findRequiredViewAsType(source, R.id.add_group_members_text_expanded, "field 'mAddGroupMembersTextExpanded'", LompsaTextView.class);
    target.mMembersInviteTextExpanded = Utils.findRequiredViewAsType(source, R.id.members_invite_text_expanded, "field 'mMembersInviteTextExpanded'", LompsaTextView.class);
    // This view is looked up only for its listener, which is why the description mentions just a
    // method. It is never cast or stored on the page.
    view = Utils.findRequiredView(source, R.id.invite_group_members_expanded, "method 'onInviteGroupMembersExpandedClicked'");
    inviteGroupMembersExpandedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteGroupMembersExpandedClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_group_members_expanded, "method 'onAddGroupMembersExpandedClicked'");
    addGroupMembersExpandedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddGroupMembersExpandedClicked();
      }
    });
    // close follows the same listener-only pattern and forwards to onCloseClicked. Its reference
    // survives only in closeView.
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before clearing the field lets the rest of the method keep using the page
    // while a repeated call already sees null.
    GroupPaymentsPage target = this.target;
    // A second unbind, or one after the parent cleared state this way, fails here before touching
    // any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each page field assigned in the constructor is nulled here, so the page no longer holds
    // views from the layout once unbound.
    target.mGroupName = null;
    target.mGroupIcon = null;
    target.mGroupDetailSeletor = null;
    target.mGroupHeader = null;
    target.mActionButton = null;
    target.mInfoTextTitle = null;
    target.mInfoText = null;
    target.mEmptyStateContainer = null;
    target.mGroupOptions = null;
    target.mButtonContainer = null;
    target.mAddMembers = null;
    target.mInviteMembers = null;
    target.mShowMembers = null;
    target.mIllustration = null;
    target.swipeRefreshLayout = null;
    target.groupExpenseList = null;
    target.addMembersText = null;
    target.inviteMember = null;
    target.groupMembersContainer = null;
    target.mGroupMembersExpanded = null;
    target.mExpandedGroupMemberList = null;
    target.mAddGroupMembersIcon = null;
    target.mAddGroupMembersHeaderIcon = null;
    target.mInviteMembersIcon = null;
    target.mAddGroupMembersIconEmpty = null;
    target.mAddGroupMembersIconExpanded = null;
    target.mMembersInviteIconExpanded = null;
    target.mAddGroupMembersTextExpanded = null;
    target.mMembersInviteTextExpanded = null;

    // Removing each listener drops the view's reference to an anonymous listener that captures the
    // page. Each of these fields was set in the constructor, so none is null on the first unbind.
    groupNameView.setOnClickListener(null);
    groupNameView = null;
    groupIconView.setOnClickListener(null);
    groupIconView = null;
    groupOptionsView.setOnClickListener(null);
    groupOptionsView = null;
    buttonContainerView.setOnClickListener(null);
    buttonContainerView = null;
    addMembersView.setOnClickListener(null);
    addMembersView = null;
    inviteMembersView.setOnClickListener(null);
    inviteMembersView = null;
    showMembersView.setOnClickListener(null);
    showMembersView = null;
    groupMembersExpandedView.setOnClickListener(null);
    groupMembersExpandedView = null;
    addGroupMembersIconView.setOnClickListener(null);
    addGroupMembersIconView = null;
    addGroupMembersHeaderIconView.setOnClickListener(null);
    addGroupMembersHeaderIconView = null;
    inviteGroupMembersExpandedView.setOnClickListener(null);
    inviteGroupMembersExpandedView = null;
    addGroupMembersExpandedView.setOnClickListener(null);
    addGroupMembersExpandedView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // The parent is unbound last, after this class has released its own views and listeners.
    super.unbind();
  }
}
