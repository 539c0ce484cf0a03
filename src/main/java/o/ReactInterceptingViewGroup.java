/*
 * Lets a view group be given a TouchListener through its intercept-listener setter.
 */
package o;

public interface ReactInterceptingViewGroup {
    public void setOnInterceptTouchEventListener(TouchListener listener);
}
