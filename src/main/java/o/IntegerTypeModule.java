/*
 * Binds Integer to the read token type through getWebSocketModule, adding no members.
 */
package o;

final class IntegerTypeModule implements getWebSocketModule<Integer, JavascriptException.Token.read>
{
}
