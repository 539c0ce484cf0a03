/*
 * Type binding for EventBeat.Request.Padding, with an empty body.
 */
package o;

final class PaddingMountItem implements TypeBinding<EventBeat.Request.Padding> {}
