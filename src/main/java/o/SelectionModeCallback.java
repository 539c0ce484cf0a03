/*
 * Drives the contextual action mode for multi-selection in the message list owned by a
 * MessageListHost. Each check change updates the count in the title, redraws the adapter and
 * invalidates the mode. That re-runs onPrepareActionMode, which shows mark read only while an
 * unread message is selected. Mark read and delete pass the checked messages' ids to the shared
 * inbox, then close the mode; select all checks every row instead. Most callbacks return early
 * when the host has no list view.
 */
package o;

import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

import java.util.HashSet;
import java.util.Set;

public final class SelectionModeCallback implements AbsListView.MultiChoiceModeListener {
    final private MessageListHost host;

    /**
     * Creates the callback.
     *
     * @param host The host.
     */
    public SelectionModeCallback(MessageListHost host) {
        this.host = host;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        if (host.listView == null) {
            return;
        }

        int checkedCount = host.listView.getCheckedItemCount();
        // The count is passed twice, once to choose the plural form and once as the format
        // argument, so 1 selected and 3 selected can read differently.
        mode.setTitle(host.getResources().getQuantityString(R.plurals.ua_selected_count, checkedCount, checkedCount));

        if (host.getAdapter() != null) {
            // Redraws the rows so their checked appearance follows the new state.
            host.getAdapter().notifyDataSetChanged();
        }

        // Invalidation makes the framework call onPrepareActionMode, which recomputes whether mark
        // read is shown.
        mode.invalidate();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        if (host.listView == null) {
            return false;
        }

        mode.getMenuInflater().inflate(R.menu.ua_mc_action_mode, menu);

        int checkedCount = host.listView.getCheckedItemCount();
        mode.setTitle(host.getResources().getQuantityString(R.plurals.ua_selected_count, checkedCount, checkedCount));

        boolean hasUnread = false;
        // The sparse array can keep positions whose value is false after being unchecked, so only
        // true entries count.
        SparseBooleanArray checkedPositions = host.listView.getCheckedItemPositions();
        for (int i = 0; i < checkedPositions.size(); i++) {
            if (checkedPositions.valueAt(i)) {
                int position = checkedPositions.keyAt(i);
                InboxMessage item;
                // A position at or beyond the adapter's count is treated as no item, so nothing
                // past the end is read.
                if (host.adapter != null && host.adapter.getCount() > position) {
                    item = (InboxMessage) host.adapter.getItem(position);
                } else {
                    item = null;
                }
                if (item != null && item.unread) {
                    // One unread message is enough to show mark read, so the scan stops at the
                    // first one.
                    hasUnread = true;
                    break;
                }
            }
        }

        menu.findItem(R.id.mark_read).setVisible(hasUnread);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        if (host.listView == null) {
            return false;
        }

        // Same unread scan as onCreateActionMode, repeated on every invalidate so the menu tracks
        // the selection.
        boolean hasUnread = false;
        SparseBooleanArray checkedPositions = host.listView.getCheckedItemPositions();
        for (int i = 0; i < checkedPositions.size(); i++) {
            if (checkedPositions.valueAt(i)) {
                int position = checkedPositions.keyAt(i);
                InboxMessage item;
                if (host.adapter != null && host.adapter.getCount() > position) {
                    item = (InboxMessage) host.adapter.getItem(position);
                } else {
                    item = null;
                }
                if (item != null && item.unread) {
                    hasUnread = true;
                    break;
                }
            }
        }

        menu.findItem(R.id.mark_read).setVisible(hasUnread);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (host.listView == null) {
            return false;
        }

        if (item.getItemId() == R.id.mark_read) {
            MessageCenterHub.shared().inbox.markMessagesRead(selectedIds());
            // Finishing the mode ends the selection once the inbox has the ids.
            mode.finish();
        } else if (item.getItemId() == R.id.delete) {
            MessageCenterHub.shared().inbox.deleteMessages(selectedIds());
            mode.finish();
        } else if (item.getItemId() == R.id.select_all) {
            // Select all keeps the mode open. Each setItemChecked call triggers
            // onItemCheckedStateChanged, which refreshes the title and the menu.
            int count = host.listView.getCount();
            for (int i = 0; i < count; i++) {
                host.listView.setItemChecked(i, true);
            }
        }

        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }

    /**
     * Collects message ids for the checked rows and skips positions with no adapter item. The set
     * drops duplicates, and it is empty when nothing is checked or there is no list view.
     */
    private Set<String> selectedIds() {
        Set<String> ids = new HashSet<>();
        if (host.listView == null) {
            return ids;
        }

        SparseBooleanArray checkedPositions = host.listView.getCheckedItemPositions();
        for (int i = 0; i < checkedPositions.size(); i++) {
            if (checkedPositions.valueAt(i)) {
                int position = checkedPositions.keyAt(i);
                InboxMessage item;
                if (host.adapter != null && host.adapter.getCount() > position) {
                    item = (InboxMessage) host.adapter.getItem(position);
                } else {
                    item = null;
                }
                if (item != null) {
                    ids.add(item.messageId);
                }
            }
        }

        return ids;
    }


};
