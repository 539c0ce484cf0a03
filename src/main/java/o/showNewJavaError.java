/*
 * Declares an empty getWebSocketModule implementation from Integer to
 * JavascriptException.Token.write.
 */
package o;

final class showNewJavaError implements getWebSocketModule<Integer, JavascriptException.Token.write> {
}
