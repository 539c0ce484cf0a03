/*
 * Shows a caller-built Dialog through a fragment and forwards the fragment's cancel callback to an
 * optional listener. The factory of clears the dialog's own cancel and dismiss listeners and
 * stores the dialog. write then returns that dialog. For a fragment made without of, write instead
 * calls RemoteActionCompatParcelizer(false) and returns an empty AlertDialog, built once from
 * ActivityResult() and cached.
 */
package o;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;
import androidx.fragment.app.FragmentManager;

public class CancellableDialogFragment extends setOnScrollChangeListener {
    /**
     * Null unless of got a listener; onCancel then does nothing.
     */
    private DialogInterface.OnCancelListener cancelListener;
    private Dialog dialog;
    private Dialog wrappedDialog;

    @Override
    public void IconCompatParcelizer(@RecentlyNonNull FragmentManager fragmentManager, String tag) {
        super.IconCompatParcelizer(fragmentManager, tag);
    }

    @Override
    public void onCancel(@RecentlyNonNull DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public Dialog write(Bundle bundle) {
        Dialog dialog = wrappedDialog;
        if (dialog == null) {
            RemoteActionCompatParcelizer(false);
            if (this.dialog == null) {
                this.dialog = new AlertDialog.Builder(ActivityResult()).create();
            }
            return this.dialog;
        }
        return dialog;
    }

    public static CancellableDialogFragment of(@RecentlyNonNull Dialog dialog, DialogInterface.OnCancelListener onCancelListener) {
        CancellableDialogFragment cancellableDialogFragment = new CancellableDialogFragment();
        if (dialog == null) {
            throw new NullPointerException("Cannot display null dialog");
        }
        // Callbacks set on the dialog earlier stop firing; the listener passed here is the one
        // onCancel forwards to.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        cancellableDialogFragment.wrappedDialog = dialog;
        if (onCancelListener != null) {
            cancellableDialogFragment.cancelListener = onCancelListener;
        }
        return cancellableDialogFragment;
    }
}
