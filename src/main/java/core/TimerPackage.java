package core;

/**
 * React package that gives the service bundles the timers. Pivo.loadBundle hands it to the React
 * runtime, which registers its modules.
 */
public final class TimerPackage {
}
