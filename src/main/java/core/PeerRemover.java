/*
 * Empty class implementing the peer adder callback type, declaring no members.
 */
package core;

final class PeerRemover implements PeerAdder.Callback {
}
