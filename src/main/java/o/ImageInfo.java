/*
 * Bundles two integer dimensions as an Android Pair together with a ColorSpace, all fixed at
 * construction.
 */
package o;

import android.graphics.ColorSpace;
import android.util.Pair;

public final class ImageInfo {
	// Null when either dimension is -1.
	public final Pair<Integer, Integer> size;
	public final ColorSpace colorSpace;

	/**
	 * For example, (640, -1, cs) gives a null size but still keeps cs.
	 */
	public ImageInfo(int i, int i2, ColorSpace colorSpace) {
		this.size = (i == -1 || i2 == -1) ? null : new Pair(Integer.valueOf(i), Integer.valueOf(i2));
		this.colorSpace = colorSpace;
	}
}
