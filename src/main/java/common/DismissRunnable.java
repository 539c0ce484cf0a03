/*
 * Runnable that, when run, finishes the capture on the page stored in the given callback and then
 * dismisses that page's progress dialog.
 */
package common;

import fi.op.android.lompsa.page.studentcardimage.Pivo2OpiskelijaKorttiCameraPage;
import fi.op.android.lompsa.page.studentcardimage.Pivo2OpiskelijaKorttiCameraPage$4;

public final class DismissRunnable implements Runnable {
    private final Pivo2OpiskelijaKorttiCameraPage$4 listener;

    @Override // java.lang.Runnable
    public final void run() {
        Pivo2OpiskelijaKorttiCameraPage$4 callback = this.listener;
        // Finishing the capture comes first, so the progress dialog stays visible until
        // finishCapture returns.
        Pivo2OpiskelijaKorttiCameraPage.finishCapture(callback.val$page);
        Pivo2OpiskelijaKorttiCameraPage.getProgressDialog(callback.val$page).dismiss();
    }

    public DismissRunnable(Pivo2OpiskelijaKorttiCameraPage$4 listener) {
        this.listener = listener;
    }
}
