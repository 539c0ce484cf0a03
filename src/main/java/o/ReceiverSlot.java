/*
 * Generic type over a Message containing type and a value type, with no members.
 */
package o;

public class ReceiverSlot<ContainingType extends Message, Type>
{
}
