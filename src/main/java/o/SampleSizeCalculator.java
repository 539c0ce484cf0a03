/*
 * Chooses a bitmap decode sample size for a source image. calculateInSampleSize gets a scale ratio
 * from computeScaleFactor, which compares the target size with the image size and swaps width and
 * height when readOrientation reports 90 or 270 degrees. The ratio becomes a starting sample size:
 * powers of two for JPEG through powerOfTwoSampleSize, any integer otherwise through
 * roundedSampleSize. That size is then raised until the longer side divided by it fits the maximum
 * bitmap size. SourceImage metadata is parsed lazily: parseMetadata runs before a dimension read
 * whenever width or height is still negative.
 */
package o;

public final class SampleSizeCalculator {
	public static int calculateInSampleSize(RotationSettings exifData, TargetSize targetSize, SourceImage inputImageDimensions, int maxImageDimensions) {
		// A negative rotation, width or height would make computeScaleFactor throw, so this
		// returns 1 before that call.
		if (!(inputImageDimensions.rotationAngle >= 0 && inputImageDimensions.width >= 0 && inputImageDimensions.height >= 0)) {
			return 1;
		}
		float scaleFactor = computeScaleFactor(exifData, targetSize, inputImageDimensions);
		if (!(inputImageDimensions.width >= 0 && inputImageDimensions.height >= 0)) {
			inputImageDimensions.parseMetadata();
		}
		int powerOfTwoSampleSize = inputImageDimensions.format == ImageFormats.JPEG ? powerOfTwoSampleSize(scaleFactor) : roundedSampleSize(scaleFactor);
		if (!(inputImageDimensions.width >= 0 && inputImageDimensions.height >= 0)) {
			inputImageDimensions.parseMetadata();
		}
		int i = inputImageDimensions.height;
		if (!(inputImageDimensions.width >= 0 && inputImageDimensions.height >= 0)) {
			inputImageDimensions.parseMetadata();
		}
		int max = Math.max(i, inputImageDimensions.width);
		// The size limit is the target's maxBitmapSize when a target is given, otherwise
		// maxImageDimensions.
		float f = targetSize != null ? targetSize.maxBitmapSize : (float) maxImageDimensions;
		int i2 = powerOfTwoSampleSize;
		// Integer division; e.g. longer side 5000, start 2, limit 2048: 5000/2 = 2500 exceeds it,
		// so JPEG doubles to 4 (1250) and returns 4, while other formats step to 3 (1666) and
		// return 3.
		while (((float) (max / i2)) > f) {
			if (!(inputImageDimensions.width >= 0 && inputImageDimensions.height >= 0)) {
				inputImageDimensions.parseMetadata();
			}
			if (inputImageDimensions.format == ImageFormats.JPEG) {
				i2 *= 2;
			} else {
				i2++;
			}
		}
		return i2;
	}

	/**
	 * Returns the larger of the two target/source ratios, so scaling by it keeps both sides at or
	 * above the target; e.g. target 400x300 and image 1600x1200 give 0.25. Returns 1.0 when there
	 * is no target or a target or source side is zero.
	 */
	private static float computeScaleFactor(RotationSettings exifData, TargetSize targetSize, SourceImage inputImageDimensions) {
		if (!(inputImageDimensions.rotationAngle >= 0 && inputImageDimensions.width >= 0 && inputImageDimensions.height >= 0)) {
			throw new IllegalArgumentException();
		} else if (targetSize == null) {
			return 1.0f;
		} else {
			if (!(targetSize.height > 0 && targetSize.width > 0)) {
				return 1.0f;
			}
			if (!(inputImageDimensions.width >= 0 && inputImageDimensions.height >= 0)) {
				inputImageDimensions.parseMetadata();
			}
			if (inputImageDimensions.width == 0) {
				return 1.0f;
			}
			if (!(inputImageDimensions.width >= 0 && inputImageDimensions.height >= 0)) {
				inputImageDimensions.parseMetadata();
			}
			if (inputImageDimensions.height == 0) {
				return 1.0f;
			}
			int readOrientation = readOrientation(exifData, inputImageDimensions);
			boolean rotated = readOrientation == 90 || readOrientation == 270;
			if (!(inputImageDimensions.width >= 0 && inputImageDimensions.height >= 0)) {
				inputImageDimensions.parseMetadata();
			}
			// At 90 or 270 degrees the stored width and height are swapped so they match the
			// displayed orientation before being compared with the target.
			int i = rotated ? inputImageDimensions.height : inputImageDimensions.width;
			if (!(inputImageDimensions.width >= 0 && inputImageDimensions.height >= 0)) {
				inputImageDimensions.parseMetadata();
			}
			int i2 = rotated ? inputImageDimensions.width : inputImageDimensions.height;
			float f = ((float) targetSize.width) / ((float) i);
			float f2 = ((float) targetSize.height) / ((float) i2);
			float max = Math.max(f, f2);
			DebugLog.log("DownsampleUtil", "Downsample - Specified size: %dx%d, image size: %dx%d ratio: %.1f x %.1f, ratio: %.3f", Integer.valueOf(targetSize.width), Integer.valueOf(targetSize.height), Integer.valueOf(i), Integer.valueOf(i2), Float.valueOf(f), Float.valueOf(f2), Float.valueOf(max));
			return max;
		}
	}

	/**
	 * For ratio f, returns i-1 for the first i from 2 where f reaches 1/i plus a third of the gap
	 * up to 1/(i-1); e.g. f=0.4: i=2 needs 0.667, i=3 needs 0.389, so returns 2. Ratios above 2/3
	 * give 1.
	 */
	private static int roundedSampleSize(float f) {
		if (f > 0.6666667f) {
			return 1;
		}
		int i = 2;
		while (true) {
			double d = (double) (i - 1);
			double d2 = 1.0d / ((double) i);
			double d3 = (1.0d / (Math.pow((double) i, 2.0d) - ((double) i))) * 0.3333333432674408d;
			if (d2 + d3 <= ((double) f)) {
				return (int) d;
			}
			i++;
		}
	}

	private static int readOrientation(RotationSettings exifData, SourceImage inputImageDimensions) {
		// Returns 0 whenever exifData.rotation is not -1; only at -1 is the image's own
		// rotationAngle used, and it must be 0, 90, 180 or 270 or an IllegalArgumentException is
		// thrown.
		boolean useAngle = true;
		if (exifData.rotation != -1) {
			useAngle = false;
		}
		if (!useAngle) {
			return 0;
		}
		if (!(inputImageDimensions.width >= 0 && inputImageDimensions.height >= 0)) {
			inputImageDimensions.parseMetadata();
		}
		int rotationAngle = inputImageDimensions.rotationAngle;
		if (rotationAngle == 0 || rotationAngle == 90 || rotationAngle == 180 || rotationAngle == 270) {
			useAngle = true;
		} else {
			useAngle = false;
		}
		if (useAngle) {
			return rotationAngle;
		}
		throw new IllegalArgumentException();
	}

	private static int powerOfTwoSampleSize(float f) {
		// Doubles i from 2 and returns the first i where f reaches 1/(2i) plus a third of that;
		// e.g. f=0.3: i=2 needs 0.333, i=4 needs 0.167, so returns 4. Ratios above 2/3 give 1.
		if (f > 0.6666667f) {
			return 1;
		}
		int i = 2;
		while (true) {
			int i2 = i * 2;
			double d = 1.0d / ((double) i2);
			double d2 = 0.3333333432674408d * d;
			if (d + d2 <= ((double) f)) {
				return i;
			}
			i = i2;
		}
	}
}
