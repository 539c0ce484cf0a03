/*
 * Click handler for one member row: it passes that member to the adapter's OnMemberClickListener
 * and ignores clicks on rows bound with a null member.
 */
package o;

import android.view.View;

final class MemberClickListener implements View.OnClickListener {
    final MemberListAdapter adapter;
    final GroupMember member;

    MemberClickListener(MemberListAdapter adapter, GroupMember member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public final void onClick(View it) {
        if (this.member != null) {
            this.adapter.listener.onMemberClick(this.member);
        }

    }
}
