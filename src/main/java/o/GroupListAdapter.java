/*
 * Binds a list of GroupInfo items to inflated rows, each showing the group name and an avatar with
 * its selection ring turned off. Tapping a row passes that row's item to the listener. The list is
 * kept by reference. Kotlin null checks throw right away on null arguments or when a view is
 * missing.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.paymentgroups.GroupAvatarView;
import fi.op.android.lompsa.widget.LompsaTextView;

import java.util.List;

public final class GroupListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {
    final OnGroupClickListener listener;
    private final List<GroupInfo> items;

    public GroupListAdapter(List<GroupInfo> data, OnGroupClickListener listener) {
        super();
        // Throws at construction if either argument is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        this.items = data;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates with parent so layout params apply, but leaves the view unattached because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(Pivo.getInstance()).inflate(2131558536, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "view");
        return new GroupViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // position must lie within items, or get throws.
        GroupInfo item = this.items.get(position);
        GroupViewHolder receiver = (GroupViewHolder) holder;
        receiver.nameView.setText(item.name);
        receiver.avatarView.set(item);
        // The ring is cleared on every bind, so recycled views never keep one.
        receiver.avatarView.setShowSelectionRing(false);
        // A new listener on each bind captures this bind's item, so a recycled row reports its
        // current group.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GroupListAdapter.this.listener.onItemClick(item);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public interface OnGroupClickListener {
        void onItemClick(GroupInfo groupInfo);
    }

    /**
     * Looks up the two child views once so binding can reuse them.
     */
    public static final class GroupViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        final LompsaTextView nameView;
        final GroupAvatarView avatarView;

        public GroupViewHolder(View view) {
            super(view);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
            // If either id is missing from the layout, the null check throws while the holder is
            // being created.
            View view2 = view.findViewById(2131363537);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.tv_group_name)");
            this.nameView = (LompsaTextView) view2;
            View view3 = view.findViewById(2131362728);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view3, "view.findViewById(R.id.iv_group_icon)");
            this.avatarView = (GroupAvatarView) view3;
        }
    }
}
