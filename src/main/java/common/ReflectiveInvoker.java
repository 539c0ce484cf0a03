package common;

/**
 * What LompsaSwipeButton builds from the hidden class it looks up through o.ReflectionLoader when a
 * swipe completes, and invokes on InvokeTarget.get().
 */
public interface ReflectiveInvoker {
    Object invoke(Object target, Object[] args);
}
