package o;

public interface TouchInterceptor {
    /**
     * Lets a caller supply the listener for intercepted touch events.
     */
    public void setOnInterceptTouchEventListener(TouchListener listener);
}
