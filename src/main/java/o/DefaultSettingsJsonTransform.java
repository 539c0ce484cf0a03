/*
 * Wraps a page and a Context as a Runnable so the call can be handed off and run later; run passes
 * both, unchanged, to the static Pivo2OpiskelijaKorttiCameraPage.read.
 */
package o;

import android.content.Context;

import fi.op.android.lompsa.page.studentcardimage.Pivo2OpiskelijaKorttiCameraPage;

public final class DefaultSettingsJsonTransform implements Runnable {
    private final Pivo2OpiskelijaKorttiCameraPage page;
    private final Context context;

    public DefaultSettingsJsonTransform(Pivo2OpiskelijaKorttiCameraPage pivo2OpiskelijaKorttiCameraPage, Context context) {
        this.page = pivo2OpiskelijaKorttiCameraPage;
        this.context = context;
    }

    @Override
    public final void run() {
        Pivo2OpiskelijaKorttiCameraPage.read(this.page, this.context);
    }
}
