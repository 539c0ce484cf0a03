/*
 * Holds a static two-element UseCacheDir array read from onTraceStarted fields.
 */
package o;

final class BuilderHolder {
    static final UseCacheDir[] builders = {onTraceStarted.write, onTraceStarted.IconCompatParcelizer};
}
