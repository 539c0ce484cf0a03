/*
 * Accessibility delegate for a PinInputPage view that announces one extra action on top of the
 * default node info.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

final class PinInputPage$10 extends AccessibilityDelegateCompat {
    final PinInputPage page;

    PinInputPage$10(PinInputPage page) {
        this.page = page;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        // Id 16 is AccessibilityNodeInfo's click action; the label is left empty.
        info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, ""));
    }
}
