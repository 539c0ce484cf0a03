package common;

import fi.op.android.lompsa.page.studentcardimage.Pivo2OpiskelijaKorttiCameraPage;

/**
 * Starts the camera once the permission is granted and closes the page's option dialog.
 */
public final class CameraLaunchRunnable implements Runnable {
    private final Pivo2OpiskelijaKorttiCameraPage page;

    public CameraLaunchRunnable(Pivo2OpiskelijaKorttiCameraPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        Pivo2OpiskelijaKorttiCameraPage.launchCamera(page);
        Pivo2OpiskelijaKorttiCameraPage.getDialog(page).dismiss();
    }
}
