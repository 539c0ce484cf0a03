/*
 * Declares no members, so subclasses gain nothing beyond Object from it.
 */
package app;

public class EmptyBase {
}
