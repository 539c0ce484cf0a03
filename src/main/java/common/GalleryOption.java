/*
 * A Runnable that calls the page's static pickFromGallery with the page and context captured at
 * construction, so the dialog can hold this choice until the user picks it.
 */
package common;

import android.content.Context;

import fi.op.android.lompsa.page.studentcardimage.Pivo2OpiskelijaKorttiCameraPage;

/**
 * Picks the photo from the gallery: an option of Pivo2OpiskelijaKorttiCameraPage's dialog.
 */
public final class GalleryOption implements Runnable {
    private final Pivo2OpiskelijaKorttiCameraPage page;
    private final Context context;

    public GalleryOption(Pivo2OpiskelijaKorttiCameraPage page, Context context) {
        this.page = page;
        this.context = context;
    }

    @Override
    public final void run() {
        Pivo2OpiskelijaKorttiCameraPage.pickFromGallery(page, context);
    }
}
