/*
 * Empty package-private class with no members or behavior.
 */
package o;

final class ArgsHolder {
}
