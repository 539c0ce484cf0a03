/*
 * Click listener that shows a loading view at once and runs a WelcomePageRunnable about one second
 * later.
 */
package o;

import android.os.Handler;
import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;
import fi.op.android.lompsa.page.WelcomePage$7;

public final class WelcomeLoadingClickListener implements View.OnClickListener {

         private final WelcomePage$7 page;

         public WelcomeLoadingClickListener(final WelcomePage$7 page) {
            this.page = page;
         }

         @Override
         public final void onClick(final View view) {
               // A Handler made this way posts to the clicking thread's looper, so the runnable
               // runs there after 1000 ms, while show on the next line takes effect immediately.
               new Handler().postDelayed(new WelcomePageRunnable(page), 1000L);
               WelcomePage.getLoadingView(page.val$read).show();
         }
}
