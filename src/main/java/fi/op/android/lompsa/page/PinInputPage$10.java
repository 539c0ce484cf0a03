package fi.op.android.lompsa.page;

import android.view.View;

import common.NodeInfo;
import common.NodeInfoDelegate;

/**
 * Accessibility delegate that adds one extra action, with an empty label, to every node it
 * initializes.
 */
final class PinInputPage$10 extends NodeInfoDelegate {
    final PinInputPage page;

    PinInputPage$10(PinInputPage page) {
        this.page = page;
    }

    @Override
    public final void onInitializeNodeInfo(View view, NodeInfo info) {
        // The default node info is filled first, so the added action comes on top of it rather
        // than replacing it.
        super.onInitializeNodeInfo(view, info);
        info.addAction(new NodeInfo.Action(16, ""));
    }
}
