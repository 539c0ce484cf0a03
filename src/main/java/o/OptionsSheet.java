package o;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * A sheet at the bottom of the screen listing the options of an OptionList, one row each (icon and
 * title); a tap on a row tells the list's listener the row's index.
 */
public final class OptionsSheet extends DialogFragment {
    private final OptionList options;
    private final String title;

    public OptionsSheet(OptionList options, String title) {
        this.options = options;
        this.title = title;
    }

    /** For the FragmentManager, which makes a showing sheet again with the re-created activity (e.g. the device turned). */
    public OptionsSheet() {
        this(null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made again by the FragmentManager, the sheet has no options (their listener is its opener's): it closes, showing no dialog.
        if (options == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    /** Told when the sheet closes (its dismiss()), e.g. to let a row open it again. */
    private DialogInterface onDismissed;

    public OptionsSheet(OptionList options, String title, DialogInterface onDismissed) {
        this(options, title);
        this.onDismissed = onDismissed;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissed != null) {
            onDismissed.dismiss();
        }
    }

    public String getSheetTag() {
        return "OptionsSheet";
    }

    public void close() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        if (title != null) {
            TextView header = new TextView(requireContext());
            header.setText(title);
            header.setPadding(padding, padding, padding, padding);
            list.addView(header);
        }
        for (int i = 0; i < options.items.size(); i++) {
            Object item = options.items.get(i);
            TextView row = new TextView(requireContext());
            row.setPadding(padding, padding, padding, padding);
            row.setGravity(Gravity.CENTER_VERTICAL);
            if (item instanceof NotificationContent) {
                NotificationContent content = (NotificationContent) item;
                // A source of payment (the amount page's chooser) shows its name and balance, a card without one its number's end.
                AccountBalance account = content.account;
                row.setText(account == null ? content.title : account.name + " (" + (account.balance != null
                        ? CurrencyFormatter.format(account.balance.doubleValue() / 100) : account.sourceId) + ")");
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(content.icon, null, null, null);
                row.setCompoundDrawablePadding(padding);
            } else {
                row.setText(String.valueOf(item));
            }
            final int index = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (options.listener != null) {
                        options.listener.onOptionSelected(index);
                    }
                }
            });
            list.addView(row);
        }
        dialog.setContentView(list);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
