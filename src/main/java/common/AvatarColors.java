package common;

import android.graphics.Color;

/**
 * Avatar colors of people without a picture [= forKey, colorFor, forPhoneNumber]: one of a fixed
 * palette, picked by the phone number, so a person always gets the same color.
 */
public final class AvatarColors {

    private static final int[] PALETTE = {
            0xFF00A0B0, 0xFFE06C3C, 0xFF6A4C93, 0xFF2E8B57, 0xFFD4A017, 0xFF1F77B4
    };

    private AvatarColors() {
    }

    public static int fromPhoneNumber(String phoneNumber) {
        if (phoneNumber == null) {
            return PALETTE[0];
        }
        return PALETTE[Math.abs(phoneNumber.hashCode() % PALETTE.length)];
    }

    /** The opaque color a group's header and accents are derived from. */
    public static int toBaseColor(int color) {
        return Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
    }
}
