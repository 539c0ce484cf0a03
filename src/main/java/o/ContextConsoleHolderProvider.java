/*
 * Provider that builds a new ContextConsoleHolder on each get() from a context and a console
 * supplied by two other providers.
 */
package o;

import android.content.Context;

public final class ContextConsoleHolderProvider implements InstanceProvider {
    private final InstanceProvider<Context> contextProvider;
    private final InstanceProvider<OutputConsole> consoleProvider;

    @Override
    public final Object get() {
        // Casts the context provider to ContextModuleProvider and reads its module's context field
        // directly instead of calling get(). A null context throws NullPointerException before the
        // console provider is asked for anything.
        Context context = ((ContextModuleProvider) this.contextProvider).module.context;
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            OutputConsole console = (OutputConsole) this.consoleProvider.get();
            return new ContextConsoleHolder(context, console);
        }
    }

    public ContextConsoleHolderProvider(InstanceProvider<Context> contextProvider, InstanceProvider<OutputConsole> consoleProvider) {
        this.contextProvider = contextProvider;
        this.consoleProvider = consoleProvider;
    }
}
