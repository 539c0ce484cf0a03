package core;

/** A page that is a step in a flow: the flow goes on from it. */
public interface ContinueCallback {
    void onContinue();
}
