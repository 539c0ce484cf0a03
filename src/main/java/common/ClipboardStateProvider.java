/*
 * Declares an enabled check and an accessor that returns a ClipboardState.
 */
package common;

public interface ClipboardStateProvider {

    boolean isEnabled();

    ClipboardState getClipboard();

}
