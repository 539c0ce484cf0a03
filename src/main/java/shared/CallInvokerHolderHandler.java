/*
 * Implements TypedHandler for CallInvokerHolder and adds no members.
 */
package shared;

final class CallInvokerHolderHandler implements TypedHandler<CallInvokerHolder> {
}
