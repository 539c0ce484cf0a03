/*
 * Keeps a stack of Page views as the children of one frame in the current activity, with child
 * index 0 at the bottom and the last child on top. Pushing or inserting skips a page whose class
 * matches the top page, and showing reuses any page of the same class. Push and insert also start
 * a shared PageLoadTask, replacing it with a new one once it has finished. Removal methods call
 * onRemoved before detaching each page, and popping first makes the lower pages visible through
 * hideBelowTop. Every query reads the container again, so counts reflect the activity that is
 * current at call time.
 */
package o;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.Page;

public final class PageStack {
    private static String TAG = "PageStack";
    /**
     * Shared loader task, created in the static block and swapped for a new instance by push and
     * insert after it reports FINISHED.
     */
    private static PageLoadTask pendingLoader;

    static {
        PageLoadTask loadTask;
        try {
            // The loader class is resolved at runtime and built with a single null argument
            Object[] args = {null};
            // The three values passed to ClassResolver.resolve are computed from platform calls.
            // The resolved class must declare a constructor that takes a PageLoadTaskParam, which
            // is called here with null.
            int classId = 667 - (android.os.Process.myTid() >> 22);
            int classOffset = View.resolveSizeAndState(0, 0, 0) + 50;
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            loadTask = (PageLoadTask) ((Class<?>) ClassResolver.resolve(classId, classOffset,
                    (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1)))
                    .getDeclaredConstructor(PageLoadTaskParam.class).newInstance(args);
        } catch (Throwable e) {
            // Reflection wraps constructor failures, so the cause is rethrown when there is one. A
            // throw here makes initialization of PageStack fail.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
        PageStack.pendingLoader = loadTask;
    }

    // The frame that holds the page views, or null without a current activity
    private static ViewGroup getContainer() {
        Activity activity = Pivo.getCurrentActivity();
        // The frame is found by a fixed resource id, and the cast requires that view to be a
        // FrameLayout.
        return activity == null ? null : (FrameLayout) activity.findViewById(2131363094);
    }

    public static void pushPage(Page page) {
        if (getPageCount() > 0) {
            getContainer().getChildAt(getPageCount() - 1);
        }
        // Only the top page is compared: a page of the same class as the top is not added, and its
        // onAdded is not called either.
        Page currentPage = null;
        if (getPageCount() > 0) {
            currentPage = (Page) getContainer().getChildAt(getPageCount() - 1);
        }
        if (currentPage != null) {
            Page topPage = null;
            if (getPageCount() > 0) {
                topPage = (Page) getContainer().getChildAt(getPageCount() - 1);
            }
            // topPage cannot be null here because it is read the same way as currentPage, which
            // was just checked.
            if (topPage.getClass() != page.getClass()) {
                getContainer().addView(page);
                page.onAdded();
            }
        } else {
            getContainer().addView(page);
            page.onAdded();
        }
        // After the add or skip, a FINISHED loader is replaced by a freshly built one and a
        // PENDING loader is started; a loader in any other status is left alone.
        if (PageStack.pendingLoader != null) {
            if (PageStack.pendingLoader.status
                    == BackgroundTask.Status.FINISHED) {
                PageStack.pendingLoader = null;
                PageLoadTask loadTask;
                try {
                    Object[] args = {null};
                    double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    loadTask = (PageLoadTask) ((Class<?>) ClassResolver.resolve(667
                            - (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1),
                            50 - Color.blue(0), (char) (TextUtils.indexOf("", '0', 0, 0) + 1)))
                            .getDeclaredConstructor(PageLoadTaskParam.class).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw sneakyThrow(cause != null ? cause : e);
                }
                PageStack.pendingLoader = loadTask;
            }
            if (PageStack.pendingLoader.status
                    == BackgroundTask.Status.PENDING) {
                // The executor comes from LoaderKeys.getCreateKey(), and the task runs with no
                // arguments.
                PageStack.pendingLoader.executeOnExecutor(
                        LoaderKeys.getCreateKey(), new Object[0]);
            }
        }
    }

    public static void insertPage(Page page) {
        Page currentPage = null;
        if (getPageCount() > 0) {
            currentPage = (Page) getContainer().getChildAt(getPageCount() - 1);
        }
        Page currentPage2 = null;
        if (getPageCount() > 0) {
            currentPage2 = (Page) getContainer().getChildAt(getPageCount() - 1);
        }
        // With pages at indices 0 to 2, currentPage sits at index 2, so addView(page, 2) puts the
        // new page at 2 and shifts the old top to 3, which keeps it on top. With no pages,
        // indexOfChild(null) gives -1, and addView then appends.
        if (currentPage2 == null || (getPageCount()
                > 0 ? (Page) getContainer()
                .getChildAt(getPageCount() - 1)
                : null).getClass() != page.getClass()) {
            getContainer()
            .addView(page, getContainer()
            .indexOfChild(currentPage));
            page.onAdded();
        }
        // Same loader handling as in pushPage.
        if (PageStack.pendingLoader != null) {
            if (PageStack.pendingLoader.status
                    == BackgroundTask.Status.FINISHED) {
                PageStack.pendingLoader = null;
                PageLoadTask loadTask;
                try {
                    Object[] args = {null};
                    float maxVolume = AudioTrack.getMaxVolume();
                    loadTask = (PageLoadTask) ((Class<?>) ClassResolver.resolve(668
                            - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            TextUtils.getOffsetBefore("", 0) + 50, (char) Gravity.getAbsoluteGravity(0, 0)))
                            .getDeclaredConstructor(PageLoadTaskParam.class).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw sneakyThrow(cause != null ? cause : e);
                }
                PageStack.pendingLoader = loadTask;
            }
            if (PageStack.pendingLoader.status
                    == BackgroundTask.Status.PENDING) {
                PageStack.pendingLoader.executeOnExecutor(
                        LoaderKeys.getCreateKey(), new Object[0]);
            }
        }
    }

    public static void showPage(Page page) {
        boolean found = false;
        // Matches on the exact class, taking the first match from the bottom. A hidden match is
        // unhidden and restored before reopen, so an existing page is brought back instead of
        // being duplicated.
        for (int count = 0; count < getPageCount(); ++count) {
            if (getContainer().getChildAt(count).getClass()
                    .equals(page.getClass())) {
                found = true;
                Page existing = (Page) getContainer()
                        .getChildAt(count);
                if (existing.hidden) {
                    existing.hidden = false;
                    PageRestorer.restore(existing);
                }
                existing.reopen();
                break;
            }
        }
        if (!found) {
            // pushPage adds a page only when the top page's class differs, which holds here
            // because no page of this class exists.
            pushPage(page);
        }
    }

    public static void removeView(View view) {
        // onRemoved runs only for Page children, and before the view is detached; popPages then
        // scans the pages that remain.
        if (view instanceof Page) {
            ((Page) view).onRemoved();
        }
        getContainer().removeView(view);
        popPages();
    }

    /**
     * Removes only the first page whose exact class equals the argument, so subclasses do not
     * match. With no match the method returns before popPages.
     */
    public static void removePageOfClass(Class<?> dummy) {
        int count = 0;
        while (true) {
            if (count < getPageCount()) {
                if (!getContainer().getChildAt(count)
                        .getClass().equals(dummy)) {
                    ++count;
                } else {
                    ((Page) getContainer()
                            .getChildAt(count)).onRemoved();
                    getContainer().removeViewAt(count);
                    break;
                }
            } else {
                return;
            }
        }
        if (popPages() != null) {
            return;
        }
    }

    public static List<Page> getPages() {
        // A snapshot ordered from bottom to top; later changes to the stack do not alter the
        // returned list.
        List<Page> arrayList = new ArrayList<>();
        for (int count = 0; count < getPageCount();
             ++count) {
            arrayList.add((Page) getContainer()
            .getChildAt(count));
        }
        return arrayList;
    }

    public static void clearPages() {
        // Always removes index 0, so pages are torn down bottom first, each one after its
        // onRemoved.
        while (getPageCount() > 0) {
            ((Page) getContainer().getChildAt(0))
                    .onRemoved();
            getContainer().removeViewAt(0);
        }
    }

    public static void popPage() {
        Page currentPage = null;
        if (getPageCount() > 0) {
            currentPage = (Page) getContainer().getChildAt(getPageCount() - 1);
        }
        if (currentPage == null) {
            return;
        }
        // A top-anchored page is asked to close itself instead of being removed here. Otherwise
        // the lower pages are made visible before the top page is detached.
        if (currentPage.isTopAnchored()) {
            currentPage.requestClose(true);
        } else {
            hideBelowTop();
            ((Page) getContainer()
                    .getChildAt(getPageCount() - 1)).onRemoved();
            getContainer()
                    .removeViewAt(getPageCount() - 1);
            popPages();
        }
    }

    /**
     * Removes pageCount pages from the top, but only when more than pageCount pages exist, so at
     * least one stays; zero or a negative count removes nothing. Pages below the top go first,
     * then the top with popPage's handling. For example, with 5 pages and pageCount 3: index 2 is
     * removed (5-3), then index 2 again (4-2, the old index 3), then the top, the old index 4.
     */
    public static void popPages(int pageCount) {
        // Read once before any removal, so the size check stays the same throughout the loop.
        int totalChildCount = getPageCount();
        for (int childInPageSize = pageCount; childInPageSize > 0; --childInPageSize) {
            if (totalChildCount > pageCount) {
                if (childInPageSize == 1) {
                    if (((Page) getContainer().getChildAt(
                            getPageCount()
                            - 1)).isTopAnchored()) {
                        ((Page) getContainer().getChildAt(
                                getPageCount() - 1)).requestClose(true);
                    } else {
                        hideBelowTop();
                        ((Page) getContainer().getChildAt(
                                getPageCount() - 1)).onRemoved();
                        getContainer().removeViewAt(getPageCount()
                                - 1);
                    }
                } else {
                    ((Page) getContainer().getChildAt(
                            getPageCount()
                            - childInPageSize)).onRemoved();
                    getContainer().removeViewAt(getPageCount()
                            - childInPageSize);
                }
            }
        }
        popPages();
    }

    public static void popToPage(Class<?> dummy) {
        Page targetPage = (Page) findPage(dummy);
        if (targetPage == null) {
            return;
        }
        // For example, 5 pages with the target at index 1 give popPages(3), which leaves the
        // target on top; a target already on top gives 0.
        popPages((getPageCount() - 1)
                - getContainer().indexOfChild(targetPage));
    }

    /**
     * Scans from the top down and returns the first page that has position UP and is not hidden,
     * or null if there is none.
     */
    public static Page popPages() {
        int totalChildCount;
        for (totalChildCount = getPageCount()
             - 1; totalChildCount >= 0; --totalChildCount) {
            if (((Page) getContainer().getChildAt(totalChildCount))
                    .getPosition() == Page.Position.UP) {
                if (!((Page) getContainer()
                        .getChildAt(totalChildCount)).hidden) {
                    return (Page) getContainer()
                            .getChildAt(totalChildCount);
                }
            }
        }
        return null;
    }

    public static Page peekPage() {
        // The top page, or null when the stack is empty or there is no current activity.
        Page currentPage = null;
        if (getPageCount() > 0) {
            currentPage = (Page) getContainer().getChildAt(getPageCount() - 1);
        }
        return currentPage;
    }

    public static <T> T findPage(Class<T> dummy) {
        // Uses an exact class match and returns the first match from the bottom; it returns null
        // with no container or no match. The unchecked cast to T holds because the class was just
        // compared.
        if (getContainer() != null) {
            for (int totalChildCount = 0; totalChildCount < getPageCount(); ++totalChildCount) {
                View currentChild = getContainer()
                        .getChildAt(totalChildCount);
                if (currentChild.getClass().equals(dummy)) {
                    return (T)currentChild;
                }
            }
        }
        return null;
    }

    private static int getPageCount() {
        ViewGroup container = getContainer();
        return container == null ? 0
                : container.getChildCount();
    }

    // Makes the pages below the top one visible until an opaque page is reached
    public static void hideBelowTop() {
        if (getContainer() != null) {
            // count starts at 1 and is raised before use, so the first page touched is the one
            // just below the top, at index size-2; the top page's visibility is not changed. The
            // page that ends the loop is itself made visible, and alpha 255 means fully opaque.
            // For example, with 4 pages where index 1 is UP, visible and opaque, indices 2 and 1
            // are shown and index 0 is left as it is.
            int count = 1;
            Page child;
            do {
                if (getPageCount() <= count) {
                    return;
                }

                ++count;
                child = (Page) getContainer()
                        .getChildAt(getPageCount() - count);
                child.setVisibility(View.VISIBLE);
            }
            while (child.getPosition() != Page.Position.UP
                    || child.hidden
                    || Color.alpha(child.getPageBackgroundColor()) != 255);
        }
    }

    public static Page getPageBelowTop() {
        // Returns null when there is no container or fewer than two pages.
        if (getContainer() == null || getPageCount() < 2) {
            return null;
        }
        return (Page) getContainer().getChildAt(getPageCount() - 2);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so checked throwables pass through
        // without being declared. The return type only lets callers write throw sneakyThrow(...);
        // the method never returns.
        throw (T) thrown;
    }
}
