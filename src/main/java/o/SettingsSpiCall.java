/*
 * MiddleOutStrategy subclass whose perform dispatches a new EmptyMessage through
 * MessageDispatcher.read.
 */
package o;

public final class SettingsSpiCall extends MiddleOutStrategy {
    public SettingsSpiCall(String value) {
        super("", "", "", value, DefaultValues.read());
    }

    @Override
    public final void perform() {
        MessageDispatcher.read(new EmptyMessage());
    }
}
