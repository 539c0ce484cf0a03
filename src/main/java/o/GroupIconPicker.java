package o;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import fi.op.android.lompsa.app.Pivo;

/**
 * Lets the user pick a group's look [= GroupAvatarPicker]: a bottom sheet with one row for each
 * icon and color; the pick is handed to the listener as a new GroupInfo that holds only the picked
 * color and icon (no id or name), which the caller copies onto its own group.
 */
public final class GroupIconPicker {

    public interface OnPickedListener {
        void onSuccess(GroupInfo picked);
    }

    public GroupIconPicker(final Context context, final GroupInfo group, final OnPickedListener listener) {
        final List<Object> rows = new ArrayList<>();
        final List<GroupInfo> picks = new ArrayList<>();
        for (GroupAppearance.GroupIcon icon : GroupAppearance.GroupIcon.values()) {
            for (GroupAppearance.GroupColor color : GroupAppearance.GroupColor.values()) {
                GroupInfo pick = new GroupInfo();
                pick.icon = icon.icon;
                pick.color = context.getResources().getString(color.resId);
                NotificationContent row = new NotificationContent();
                row.title = icon.icon;
                Drawable drawable = context.getDrawable(icon.drawableRes).mutate();
                drawable.setTint(context.getColor(color.resId));
                row.icon = drawable;
                rows.add(row);
                picks.add(pick);
            }
        }
        OptionList options = new OptionList(rows);
        final OptionsSheet sheet = new OptionsSheet(options, null);
        options.listener = new OptionList.Listener() {
            @Override
            public void onOptionSelected(Object id) {
                sheet.close();
                listener.onSuccess(picks.get((Integer) id));
            }
        };
        FragmentActivity activity = Pivo.getMainActivity();
        sheet.show(activity.getSupportFragmentManager(), sheet.getSheetTag());
    }
}
