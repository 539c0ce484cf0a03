package core;

/**
 * Posted on o.EventBus when a card's name or settings changed.
 */
public class CardsChangedEvent {
}
