package core;

import android.app.Application;
import android.content.Context;

/**
 * The process the app runs in. Services declared with their own process start the Application
 * again there; those processes are secondary.
 */
public final class ProcessInfo {

    private final String processName;
    private final String packageName;

    private ProcessInfo(String processName, String packageName) {
        this.processName = processName;
        this.packageName = packageName;
    }

    public static ProcessInfo of(Context context) {
        return new ProcessInfo(Application.getProcessName(), context.getPackageName());
    }

    /**
     * An unknown process name counts as the main process.
     */
    public boolean isSecondaryProcess() {
        return processName != null && !processName.equals(packageName);
    }
}
