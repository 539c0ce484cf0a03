package o;

/**
 * The data of the payment socket's "MainItem" (a main view item changed) message; nothing in the app subscribes to
 * this topic, so no field is read.
 */
public final class MainItemUpdate {
}
