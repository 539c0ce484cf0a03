/*
 * Declares a single no-argument callback, onOaidResult, that passes nothing back.
 */
package o;

public interface OaidCallback {
    void onOaidResult();
}
