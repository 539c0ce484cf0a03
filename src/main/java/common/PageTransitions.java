package common;

/**
 * The animations that the next page change is to use (enter, exit, and the page below coming
 * back), set by a page right after it opens another (CategoryTransactionReceiptPage).
 */
public final class PageTransitions {

    private static final PageTransitions INSTANCE = new PageTransitions();

    public int enter;
    public int exit;
    public int popEnter;

    private PageTransitions() {
    }

    public static PageTransitions get() {
        return INSTANCE;
    }

    public void setAnimations(int enter, int exit, int popEnter) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
    }
}
