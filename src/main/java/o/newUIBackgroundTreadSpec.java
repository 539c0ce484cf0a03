/*
 * Empty interface declaring no methods, usable only as a marker type.
 */
package o;

public interface newUIBackgroundTreadSpec {
}
