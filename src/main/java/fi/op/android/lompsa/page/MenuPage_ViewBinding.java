/*
 * Binds MenuPage's main-menu view pager by id after the base Page binding.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaViewPager;

import butterknife.internal.Utils;

/**
 * findRequiredViewAsType throws if the pager id is missing or the view is not a LompsaViewPager.
 */
public class MenuPage_ViewBinding extends Page_ViewBinding {private MenuPage target;public MenuPage_ViewBinding(MenuPage target, View source) {super(target, source);this.target = target;target.mMainMenuViewPager = Utils.findRequiredViewAsType(source, R.id.main_menu_viewpager, "field 'mMainMenuViewPager'", LompsaViewPager.class);}}
