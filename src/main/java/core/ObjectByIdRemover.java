/*
 * Combines three interfaces into one type, adding no members of its own.
 */
package core;

interface ObjectByIdRemover extends IntegerFormatter, IntegerFormatterAdapter, PeerMethodInvoker {
}
