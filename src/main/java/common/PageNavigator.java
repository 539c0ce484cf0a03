package common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * The page stack. Pages are views stacked in their activity's page container
 * (R.id.page_container), the newest on top. The list holds the live pages, bottom first; a page
 * that is sliding out has already left the list but stays in the container until close().
 */
public final class PageNavigator {

    private static final List<Page> pages = new ArrayList<>();

    private PageNavigator() {
    }

    /**
     * Inflates the page (which registers it through add()) and puts it on top of the container.
     */
    public static void push(Page page) {
        final Page previous = getCurrentPage();

        page.inflatePage();
        add(page);

        final ViewGroup container = container(page.getContext());
        container.addView(page, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (previous != null && previous != page) {
            previous.onPageHidden();
        }

        page.onPageShown();
    }

    /**
     * Registers a page as the top of the stack; a page already in it is left where it is.
     */
    public static void add(Page page) {
        if (!pages.contains(page)) {
            pages.add(page);
        }
    }

    /**
     * Drops a page from the stack. Its view stays until close().
     */
    public static void remove(Page page) {
        pages.remove(page);
    }

    /**
     * Takes a page off the screen and out of the stack, destroys it and shows the page under it.
     */
    public static void close(View view) {
        final Page page = (Page) view;
        final boolean onTop = getVisiblePage() == page;

        remove(page);

        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }

        page.onPageHidden();
        page.onDestroy();

        final Page top = getCurrentPage();

        if (top != null && onTop) {
            top.onPageShown();
        }
    }

    /**
     * Dismisses the top page: it leaves the stack at once and slides out, then close() drops it.
     */
    public static void goBack() {
        final Page page = getCurrentPage();

        if (page != null) {
            page.animateClose(true);
        }
    }

    /**
     * The top live page, or null when the stack is empty.
     */
    public static Page getCurrentPage() {
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    /**
     * The top page on screen: this is also a page still sliding out after it left the stack.
     */
    public static Page getVisiblePage() {
        final Page current = getCurrentPage();

        if (current == null || !(current.getParent() instanceof ViewGroup)) {
            return current;
        }

        final ViewGroup container = (ViewGroup) current.getParent();

        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            final View child = container.getChildAt(i);

            if (child instanceof Page && child.getVisibility() == View.VISIBLE) {
                return (Page) child;
            }
        }

        return current;
    }

    /**
     * The topmost live page of the given class, or null.
     */
    public static <T extends Page> T findPage(Class<T> pageClass) {
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (pageClass.isInstance(pages.get(i))) {
                return pageClass.cast(pages.get(i));
            }
        }

        return null;
    }

    /**
     * A copy of the live pages, bottom first.
     */
    public static List<Page> getPages() {
        return new ArrayList<>(pages);
    }

    /**
     * Closes every page above the topmost page of the given class. Without one, nothing changes.
     */
    public static void popTo(Class<? extends Page> pageClass) {
        final Page target = findPage(pageClass);

        if (target == null) {
            return;
        }

        while (getCurrentPage() != target) {
            close(getCurrentPage());
        }
    }

    /**
     * Closes the top count pages (fewer when the stack holds fewer), the top one first.
     */
    public static void popPages(int count) {
        for (int i = 0; i < count && getCurrentPage() != null; i++) {
            close(getCurrentPage());
        }
    }

    /**
     * Closes every live page of the given class, the top one first.
     */
    public static void closePages(Class<? extends Page> pageClass) {
        final List<Page> live = getPages();

        for (int i = live.size() - 1; i >= 0; i--) {
            if (pageClass.isInstance(live.get(i))) {
                close(live.get(i));
            }
        }
    }

    /**
     * Closes every page, the top one first.
     */
    public static void clear() {
        while (!pages.isEmpty()) {
            close(getCurrentPage());
        }
    }

    /**
     * Closes every page above MenuPage (the root under every page; all pages if there is none) and pushes the given one.
     */
    public static void replacePages(Page page) {
        if (findPage(MenuPage.class) != null) {
            popTo(MenuPage.class);
        } else {
            clear();
        }
        push(page);
    }

    /**
     * Hides the soft keyboard of the top page's window.
     */
    public static void hideKeyboard() {
        final Page page = getVisiblePage();

        if (page == null) {
            return;
        }

        final InputMethodManager imm = (InputMethodManager) page.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(page.getWindowToken(), 0);
        }
    }

    private static ViewGroup container(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }

        if (!(context instanceof Activity)) {
            throw new IllegalStateException("Page must be built with its activity's context");
        }

        final ViewGroup container = ((Activity) context).findViewById(R.id.page_container);

        if (container == null) {
            throw new IllegalStateException("No page container in the activity's layout");
        }

        return container;
    }
}
