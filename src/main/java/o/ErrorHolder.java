/*
 * Holds one package-visible static FileUtils$RenameException that any code in the package can read
 * or write.
 */
package o;

public final class ErrorHolder {
    static FileUtils$RenameException error;
}
