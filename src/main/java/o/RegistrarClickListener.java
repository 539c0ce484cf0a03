/*
 * On click, passes the banner controller, dismiss listener and banner item given at construction
 * to the static BannerController.access$2200. The class holds no other state or logic.
 */
package o;

import android.view.View;

final class RegistrarClickListener implements View.OnClickListener {

    private final BannerController registrar;
    private final DismissListener listener;
    private final BannerController.BannerItem receiver;

    public RegistrarClickListener(
            BannerController registrar,
            DismissListener listener,
            BannerController.BannerItem receiver) {
        this.registrar = registrar;
        this.listener = listener;
        this.receiver = receiver;
    }

    @Override
    public final void onClick(View view) {
        BannerController.access$2200(registrar, listener, receiver);
    }
}
