package core;

import com.facebook.react.ReactInstanceManager;

/**
 * Holds the React runtime that Pivo.loadBundle builds; null while no bundle is loaded.
 */
public final class LoggerHolder {

    private static final LoggerHolder INSTANCE = new LoggerHolder();

    public volatile ReactInstanceManager logger;

    private LoggerHolder() {
    }

    public static LoggerHolder getInstance() {
        return INSTANCE;
    }
}
