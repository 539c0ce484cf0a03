package core;

/** Posted on o.EventBus when the main view's items are being loaded again. */
public final class MainViewItemsUpdatingEvent {
}
