/*
 * Declares a Callback over ContentPage.ContentView.Result with no members of its own.
 */
package o;

final class HeapCaptureHandler implements Callback<ContentPage.ContentView.Result> {
}
