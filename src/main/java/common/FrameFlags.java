/*
 * Holds one mutable static flag that starts false until code sets it.
 */
package common;

public final class FrameFlags {

    public static boolean enabled = false;

}
