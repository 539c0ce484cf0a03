/*
 * Mutable boolean box whose flag can be changed after construction.
 */
package o;

final class FlagHolder {
    boolean flag;

    FlagHolder(boolean initialValue) {
        this.flag = initialValue;
    }
}
