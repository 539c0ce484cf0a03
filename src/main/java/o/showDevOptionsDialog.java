/*
 * Declares an empty class that implements nativeInstall for toggleJSSamplingProfiler.
 */
package o;

final class showDevOptionsDialog implements nativeInstall<toggleJSSamplingProfiler> {
}
