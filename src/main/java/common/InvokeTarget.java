package common;

/**
 * The object LompsaSwipeButton's hidden completion class (a ReflectiveInvoker) is invoked on.
 * The hidden class keeps nothing it is given (o.ReflectionLoader), so no target is held: get()
 * gives null.
 */
public final class InvokeTarget {

    private InvokeTarget() {
    }

    public static Object get() {
        return null;
    }
}
