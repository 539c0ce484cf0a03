package o;

import android.view.View;

import fi.op.android.lompsa.app.Pivo;

public final class AutoValue_CrashlyticsReport_Session_User$Builder implements View.OnClickListener {

      @Override
      public final void onClick(final View view) {
            // Finishes whatever activity Pivo.getMainActivity returns; no state is held, so
            // INSTANCE is shared.
            Pivo.getMainActivity().finish();
      }

      public static final AutoValue_CrashlyticsReport_Session_User$Builder INSTANCE = new AutoValue_CrashlyticsReport_Session_User$Builder();
}
