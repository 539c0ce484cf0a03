package o;

/**
 * ModuleHandler in which every method throws NoSuchMethodError, an Error that a catch of Exception
 * won't intercept, so any call fails.
 */
final class UnsupportedModuleHandler implements ModuleHandler {
    @Override
    public final boolean isEnabled() {
        throw new NoSuchMethodError();
    }

    @Override
    public final int getPriority() {
        throw new NoSuchMethodError();
    }

    @Override
    public final ValueList getArguments() {
        throw new NoSuchMethodError();
    }
}
