package o;

import android.view.MotionEvent;
import android.view.View;

import fi.op.android.lompsa.page.SiirtoStatusPage;

public final class AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread_Frame$Builder implements View.OnTouchListener {

      @Override
      public final boolean onTouch(final View view, final MotionEvent motionEvent) {
            // Whether the touch event is consumed depends only on what
            // SiirtoStatusPage.handleStatusTouch returns; returning true stops further touch
            // handling.
            return SiirtoStatusPage.handleStatusTouch();
      }

      public static final AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread_Frame$Builder INSTANCE = new AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread_Frame$Builder();
}
