/*
 * Receives text values through two separate callbacks, primary and secondary.
 */
package o;

public interface TextListener {
    void onPrimary(String str);

    void onSecondary(String str);
}
