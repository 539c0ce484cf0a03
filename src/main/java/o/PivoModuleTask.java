/*
 * Stateless Runnable whose shared INSTANCE calls PivoModule.runDeferred each time it runs.
 */
package o;

import fi.op.android.lompsa.util.react.PivoModule;

public final class PivoModuleTask implements Runnable {
    public static final PivoModuleTask INSTANCE = new PivoModuleTask();

    @Override
    public final void run() {
        PivoModule.runDeferred();
    }
}
