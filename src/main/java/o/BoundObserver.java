/*
 * A distinct subtype of ObserverBase that adds no members.
 */
package o;

public class BoundObserver extends ObserverBase
{
}
