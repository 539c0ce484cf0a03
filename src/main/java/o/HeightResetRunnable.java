/*
 * Runnable that collapses the container view of the outer MainViewServices instance, reached
 * through the held MainViewServices$5 object, by setting its layout height to 0.
 */
package o;

import android.view.ViewGroup;

import fi.op.android.lompsa.widget.mainview.MainViewServices;
import fi.op.android.lompsa.widget.mainview.MainViewServices$5;

public final class HeightResetRunnable implements Runnable {
    private final MainViewServices$5 listener;

    @Override // java.lang.Runnable
    public final void run() {
        MainViewServices$5 mainViewServices$5 = this.listener;
        ViewGroup.LayoutParams layoutParams = MainViewServices.getContainerView(mainViewServices$5.this$0).getLayoutParams();
        layoutParams.height = 0;
        // The params are set back on the view because changing the height field alone does not
        // request a new layout.
        MainViewServices.getContainerView(mainViewServices$5.this$0).setLayoutParams(layoutParams);
    }

    public HeightResetRunnable(MainViewServices$5 mainViewServices$5) {
        this.listener = mainViewServices$5;
    }
}
