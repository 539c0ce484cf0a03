package o;

import android.app.Dialog;

import fi.op.android.lompsa.widget.PDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the dialogs that are currently registered as open.
 */
public final class DialogTracker
{
    private static List<Dialog> dialogs = new ArrayList<Dialog>();

    /**
     * Add a dialog
     */
    public static void add(Dialog dialog)
    {
        dialogs.add(dialog);
    }

    /**
     * Remove a dialog
     */
    public static void remove(Dialog dialog)
    {
        // Removes one matching entry only.
        dialogs.remove(dialog);
    }

    /**
     * Check if there is a tracked PDialog with the given key
     */
    public static boolean hasDialogFor(DialogKey flyout)
    {
        // Only PDialog entries are compared by key; other dialogs are skipped.
        for (Dialog dlg : dialogs)
            if (dlg instanceof PDialog)
                if (((PDialog)dlg).key.equals(flyout))
                    return true;

        return false;
    }

    /**
     * Whether a tracked dialog is on screen
     */
    public static boolean isAnyDialogShowing()
    {
        for (Dialog dlg : dialogs)
            if (dlg.isShowing())
                return true;

        return false;
    }

    /**
     * Cancel all dialogs
     */
    public static void cancelAll()
    {
        while (dialogs.size() > 0)
        {
            try
            {
                // The dialog leaves the list before cancel runs. A cancel that throws, or one that
                // calls remove(), still lets the list shrink.
                dialogs.remove(0).cancel();
            }
            catch (Exception e) {}
        }
    }
}
