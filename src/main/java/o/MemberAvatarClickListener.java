/*
 * Handles a tap on a member avatar by flipping the view's selected state, raising it with a 10 dp
 * elevation when selected and flattening it otherwise. It then restyles the row's name colour and
 * dimming overlay through the adapter.
 */
package o;

import android.view.View;

// Toggles the avatar's selection and reports it to the adapter's listener
final class MemberAvatarClickListener implements View.OnClickListener {
    final MembersAdapter adapter;
    final MembersAdapter.MemberViewHolder holder;
    final Member member;

    @Override
    public final void onClick(View view) {
        Checks.checkParameterIsNotNull(view, "view");
        if (view.isSelected()) {
            view.setElevation(0.0f);
            view.setSelected(false);
        } else {
            view.setElevation(Dimens.dp(10.0f));
            view.setSelected(true);
        }
        MembersAdapter.setSelectedState(adapter, holder, view.isSelected());
        // A null member still toggles the view but notifies no listener; otherwise onSelected or
        // onDeselected matches the new state.
        if (member != null) {
            if (view.isSelected()) {
                adapter.listener.onSelected(member);
                return;
            }
            adapter.listener.onDeselected(member);
        }
    }

    MemberAvatarClickListener(MembersAdapter adapter, MembersAdapter.MemberViewHolder holder, Member member) {
        this.adapter = adapter;
        this.holder = holder;
        this.member = member;
    }
}
