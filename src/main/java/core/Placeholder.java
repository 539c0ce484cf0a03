package core;

/**
 * An empty slot of the main view's payment buddies row (MainViewPaymentBuddies fills the row up to
 * ten recipients with these); a tap on one opens the favourites editor.
 */
public final class Placeholder {
}
