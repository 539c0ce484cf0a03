package common;

/** Told when common.SessionState (the payment lists' shared state) has changed. */
public interface OnChangeListener {
    void onChanged();
}
