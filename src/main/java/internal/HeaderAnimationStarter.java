package internal;

import android.graphics.drawable.Drawable;
import android.view.View;

import fi.op.android.lompsa.page.PinInputPage;

/**
 * Posted by PinInputPage once its view exists: moves the header background down to the logo.
 */
public final class HeaderAnimationStarter implements Runnable {
    private final PinInputPage page;
    private final Drawable background;
    private final View view;

    public HeaderAnimationStarter(PinInputPage page, Drawable background, View view) {
        this.page = page;
        this.background = background;
        this.view = view;
    }

    @Override
    public final void run() {
        PinInputPage.animateHeaderBackground(this.page, this.background, this.view);
    }
}
