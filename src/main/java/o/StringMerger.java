/*
 * Contract for combining a local string and a remote string into one.
 */
package o;

interface StringMerger {
  String merge(String local, String remote);
}
