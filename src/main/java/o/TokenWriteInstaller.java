/*
 * Installer bound to the token writer type that declares no members of its own.
 */
package o;

final class TokenWriteInstaller implements Installer<JavascriptException.Token.Writer> {
}
