/*
 * Empty class with no members of its own, open to subclassing.
 */
package o;

public class ErrorKind {
}
