package common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fi.op.android.lompsa.app.Pivo;

import o.DialogTracker;

/**
 * The modal loading dialog shown while a request runs. Callers dismiss current and drop it from
 * DialogTracker when the request ends.
 */
public final class ProgressDialogs {

    /**
     * The loading dialog shown last, or null before the first one.
     */
    public static Dialog current;

    private ProgressDialogs() {
    }

    /**
     * Replaces any loading dialog on screen with a new one; message may be empty. A context that
     * is not an Activity shows it on the main activity.
     */
    public static Dialog show(Context context, String message) {
        if (current != null && current.isShowing()) {
            current.dismiss();
            DialogTracker.remove(current);
        }
        Context owner = context instanceof Activity ? context : Pivo.getMainActivity();
        Dialog dialog = new Dialog(owner);
        dialog.requestWindowFeature(1);
        LinearLayout content = new LinearLayout(owner);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(owner));
        if (message != null && message.length() != 0) {
            TextView text = new TextView(owner);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            content.addView(text);
        }
        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.show();
        DialogTracker.add(dialog);
        current = dialog;
        return dialog;
    }
}
