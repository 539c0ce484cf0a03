/*
 * Abstraction over an action bar or toolbar view, letting callers drive its menu and overflow
 * popup, expanded action views, display and navigation options, icon, logo and titles, and
 * visibility animations without depending on the concrete widget.
 */
package o;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.ScrollingTabContainerView;

public interface ToolbarWrapper {
    boolean canShowOverflowMenu();

    void collapseActionView();

    ViewAnimation createAnimation(int i, long j);

    void dismissPopupMenus();

    int getDisplayOptions();

    Context getContext();

    Menu getMenu();

    int getNavigationMode();

    ViewGroup getViewGroup();

    boolean hasExpandedActionView();

    boolean hasIcon();

    boolean hasLogo();

    void initMenu(Menu menu, MenuController.Callback callback);

    void invalidateMenu();

    boolean isOverflowMenuShowing();

    boolean isSplitActionBarVisible();

    void setBackground(Drawable drawable);

    void setEmbeddedTabs(ScrollingTabContainerView scrollingTabContainerView);

    void setHomeAsUpEnabled(boolean z);

    /**
     * Two overloads accept the icon either as an int resource value or as a Drawable.
     */
    void setIcon(int i);

    void setIcon(Drawable drawable);

    /**
     * Takes a MenuController.Callback and a MenuModel.Callback separately, so the presenter and
     * the menu model can report to different receivers.
     */
    void setMenuCallbacks(MenuController.Callback presenterCallback, MenuModel.Callback menuCallback);

    void setNavigationMode(int i);

    void setProgress(int i);

    void setSubtitle(CharSequence charSequence);

    void setViewVisibility(int i);

    void setWindowCallback(Window.Callback callback);

    void setWindowTitle(CharSequence charSequence);
}
