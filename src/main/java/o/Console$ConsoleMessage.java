/*
 * Unchecked exception carrying an int code alongside its message and optional cause. The
 * constructors that take no code set it to -1.
 */
package o;

final class Console$ConsoleMessage
extends RuntimeException {
    final int code;

    Console$ConsoleMessage(String string) {
        super(string);
        this.code = -1;
    }

    Console$ConsoleMessage(String string, int n) {
        super(string);
        this.code = n;
    }

    Console$ConsoleMessage(String string, Exception exception, int n) {
        super(string, exception);
        this.code = n;
    }

    Console$ConsoleMessage(String string, Exception exception) {
        super(string, exception);
        this.code = -1;
    }
}
