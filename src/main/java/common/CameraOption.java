/*
 * Relays the dialog's camera choice to the page. run passes the page and the context to the page's
 * static capture helper, which asks for permission as needed.
 */
package common;

import android.content.Context;

import fi.op.android.lompsa.page.studentcardimage.Pivo2OpiskelijaKorttiCameraPage;

/**
 * Takes the photo with the camera: an option of Pivo2OpiskelijaKorttiCameraPage's dialog.
 */
public final class CameraOption implements Runnable {
    private final Pivo2OpiskelijaKorttiCameraPage page;
    private final Context context;

    public CameraOption(Pivo2OpiskelijaKorttiCameraPage page, Context context) {
        this.page = page;
        this.context = context;
    }

    @Override
    public final void run() {
        // The context is held from construction until the option runs.
        Pivo2OpiskelijaKorttiCameraPage.captureWithPermission(page, context);
    }
}
