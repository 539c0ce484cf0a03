/*
 * A deprecated interface whose one deprecated method, isValid, returns a boolean.
 */
package common;

@Deprecated
public interface ObsoleteCheck {
    @Deprecated
    boolean isValid();
}
