package o;

import java.util.HashSet;
import java.util.Set;

import common.PageNavigator;
import fi.op.android.lompsa.page.Page;

/**
 * The page classes that get() answers for: get gives the registered class's live page on the
 * stack (common.PageNavigator), null for a class never registered.
 */
public final class PageRegistry {
    private static final Set<Class<?>> registered = new HashSet<>();

    private PageRegistry() {
    }

    public static void register(Class<? extends Page> pageClass) {
        registered.add(pageClass);
    }

    public static <T extends Page> T get(Class<T> pageClass) {
        return registered.contains(pageClass) ? PageNavigator.findPage(pageClass) : null;
    }
}
