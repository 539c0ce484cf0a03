package common;

import fi.op.android.lompsa.page.studentcardimage.Pivo2OpiskelijaKorttiCameraPage;

/**
 * Closes the page without a photo: an option of Pivo2OpiskelijaKorttiCameraPage's dialog.
 */
public final class CancelOption implements Runnable {
    private final Pivo2OpiskelijaKorttiCameraPage page;

    public CancelOption(Pivo2OpiskelijaKorttiCameraPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        Pivo2OpiskelijaKorttiCameraPage.notifyClosed(page);
    }
}
