package o;

import android.view.MotionEvent;
import android.view.View;

import fi.op.android.lompsa.page.SiirtoStatusPage;

/**
 * Stateless touch listener shared through INSTANCE that ignores the view and event and delegates
 * to the static SiirtoStatusPage.handleStatusTouch.
 */
public final class SiirtoStatusTouchListener implements View.OnTouchListener {

      @Override
      public final boolean onTouch(final View view, final MotionEvent motionEvent) {
            // Under View.OnTouchListener, a true result marks the touch as consumed.
            return SiirtoStatusPage.handleStatusTouch();
      }

      public static final SiirtoStatusTouchListener INSTANCE = new SiirtoStatusTouchListener();
}
