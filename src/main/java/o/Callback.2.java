package o;

public interface Callback {
    /**
     * Carries no value; implementations react only to being called.
     */
    void onResult();
}
