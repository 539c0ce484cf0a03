/*
 * Binding for the request Handler type, with no members of its own.
 */
package o;

final class HandlerBinding implements Binding<JavascriptException.Request.Handler> {
}
