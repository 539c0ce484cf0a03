/*
 * Dismisses a bottom-sheet dialog by first sliding the sheet to its hidden state, and closes the
 * dialog only after that, when the sheet's behavior allows hiding. Both dismiss entry points go
 * through tryDismiss; if it declines, the normal dismissal runs at once. Otherwise hookBehavior
 * stores whether state loss is allowed, attaches a HideCallback and requests the hidden state, and
 * the callback later picks the matching superclass dismiss.
 */
package o;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetDialogFragment extends BaseDialogFragment {
    /**
     * Set by hookBehavior before the slide starts and read later in HideCallback; true selects
     * dismissAllowingStateLoss.
     */
    private boolean hidden;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new SheetDialog(getContext(), getTheme());
    }

    @Override
    public void dismiss() {
        if (!tryDismiss(false)) {
            super.dismiss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (!tryDismiss(true)) {
            super.dismissAllowingStateLoss();
        }
    }

    // Slides the sheet out first when its behavior is hideable and the dialog asks for it
    private boolean tryDismiss(boolean allowingStateLoss) {
        Dialog dialog = getDialog();
        if (dialog instanceof SheetDialog) {
            SheetDialog sheetDialog = (SheetDialog) dialog;
            // The behavior is created lazily, so it is built here before its hideable flag is
            // read.
            if (sheetDialog.behavior == null) {
                sheetDialog.ensureBehavior();
            }
            BottomSheetBehavior<?> behavior = sheetDialog.behavior;
            if (behavior.hideable && sheetDialog.dismissOnTouch) {
                hookBehavior(behavior, allowingStateLoss);
                // True tells the caller that the slide-out now handles the dismissal and it must
                // not close the dialog itself.
                return true;
            }
        }
        return false;
    }

    private void hookBehavior(BottomSheetBehavior<?> behavior, boolean allowingStateLoss) {
        this.hidden = allowingStateLoss;
        // If the sheet is already hidden, no state change will fire, so the dialog closes right
        // away. Calling super directly avoids re-entering the overridden dismiss and tryDismiss.
        if (behavior.state == 5) {
            if (this.hidden) {
                super.dismissAllowingStateLoss();
            } else {
                super.dismiss();
            }
        } else {
            if (getDialog() instanceof SheetDialog) {
                SheetDialog dialog = (SheetDialog) getDialog();
                BottomSheetBehavior<?> behavior2 = dialog.behavior;
                BottomSheetBehavior.BottomSheetCallback behaviourCallback = dialog.bottomSheetCallback;
                // Detaches the dialog's own callback so it no longer reacts to the coming state
                // changes.
                behavior2.callbacks.remove(behaviourCallback);
            }
            BottomSheetBehavior.BottomSheetCallback behaviorCallback = new HideCallback();
            if (!behavior.callbacks.contains(behaviorCallback)) {
                behavior.callbacks.add(behaviorCallback);
            }
            behavior.setState(5);
        }
    }

    // Finishes the dismissal once the sheet has reached the hidden state (5)
    final class HideCallback extends BottomSheetBehavior.BottomSheetCallback {
        private HideCallback() {
        }

        @Override
        public final void RemoteActionCompatParcelizer(int i) {
            // Other states, such as dragging or settling, are ignored; only reaching the hidden
            // state closes the dialog, using the variant recorded when the slide began.
            if (i == 5) {
                if (hidden) {
                    SheetDialogFragment.super.dismissAllowingStateLoss();
                } else {
                    SheetDialogFragment.super.dismiss();
                }
            }
        }
    }
}
