package common;

/**
 * A running subscription that its owner ends with unsubscribe().
 */
public interface Subscription {

    void unsubscribe();
}
