/*
 * Click listener that returns navigation to MenuPage, ignoring the clicked view.
 */
package o;

import android.view.View;

import common.PageNavigator;

import fi.op.android.lompsa.page.MenuPage;

public final class MenuPageClickListener implements View.OnClickListener {

   /**
    * The listener keeps no state, so one shared instance serves all views.
    */
   public static final MenuPageClickListener INSTANCE = new MenuPageClickListener();

   @Override
   public final void onClick(View view) {
      PageNavigator.popTo(MenuPage.class);
   }
}
