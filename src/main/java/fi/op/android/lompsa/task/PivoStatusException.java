/*
 * Checked exception carrying a numeric status code that is also put into its message.
 */
package fi.op.android.lompsa.task;

public class PivoStatusException extends Exception {
    public final int statusCode;

    public PivoStatusException(final int statusCode) {
        super("status exception: " + String.valueOf(statusCode));
        this.statusCode = statusCode;
    }
}
