/*
 * Parses a flat JSON list of numbers into a GradientColor. The first colorCount groups of four
 * numbers are position, red, green and blue in the 0..1 range. Any numbers after them are
 * position/alpha pairs. parse reads all numbers and builds positions and opaque colors, then
 * applyColorStops rewrites each color's alpha by interpolating the alpha stops at that color's
 * position.
 */
package o;

import android.graphics.Color;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ColorKeyframeParser implements FloatScaler {

    private int colorCount;

    public ColorKeyframeParser(int numColors) {
        this.colorCount = numColors;
    }

    @Override
    public final Object parse(JsonReader2 jsonReader, float f) throws IOException {

        List<Float> colorRGBAStops = new ArrayList<>();
        // Accepts either a bracketed array or a bare run of numbers in the current container;
        // endArray runs only if beginArray did.
        boolean isArray = jsonReader.peek() == JsonReader2.Token.BEGIN_ARRAY;
        if (isArray) {
            jsonReader.beginArray();
        }
        while (jsonReader.hasNext())
            colorRGBAStops.add((float) jsonReader.nextDouble());

        if (isArray)
            jsonReader.endArray();

        // A count of -1 is replaced on first use and kept for later calls; e.g. 12 numbers give 3
        // colors, and 10 numbers give 2 colors plus one alpha pair.
        if (this.colorCount == -1)
            this.colorCount = colorRGBAStops.size() / 4;

        // The list must hold at least colorCount*4 numbers, or the get below throws
        // IndexOutOfBoundsException.
        float[] positions = new float[this.colorCount];
        int[] colors = new int[this.colorCount];

        // r and g persist across iterations because a color is only assembled on the fourth value
        // of its group.
        int r = 0;
        int g = 0;
        for (int attrIndex = 0; attrIndex < this.colorCount * 4; attrIndex++) {
            int colorIndex = attrIndex / 4;
            double pos = colorRGBAStops.get(attrIndex);

            switch (attrIndex % 4) {
                case 0:
                    // Keep positions increasing: a stop at or before the previous one is nudged slightly forward.
                    if (colorIndex > 0 && positions[colorIndex - 1] >= (float) pos) {
                        // Example: two stops both at 0.5 become 0.5 and 0.51.
                        positions[colorIndex] = (float) pos + 0.01f;
                    } else {
                        positions[colorIndex] = (float) pos;
                    }
                    break;
                case 1:
                    // Channels scale from 0..1 to 0..255 by truncation, e.g. 0.5 gives 127.
                    r = (int) (pos * 255.0);
                    break;
                case 2:
                    g = (int) (pos * 255.0);
                    break;
                case 3:
                    int b = (int) (pos * 255.0);
                    // Colors start fully opaque; applyColorStops may lower their alpha afterwards.
                    colors[colorIndex] = Color.argb(255, r, g, b);
                    break;
            }
        }

        GradientColor gradientColor = new GradientColor(positions, colors);
        applyColorStops(gradientColor, colorRGBAStops);
        return gradientColor;
    }

    private void applyColorStops(GradientColor gradientcolor, List<Float> colorRGBs) {

        // Alpha stops start right after the colorCount*4 color values; with no extra numbers,
        // every color stays opaque.
        int startIndex = this.colorCount * 4;

        if (colorRGBs.size() <= startIndex)
            return;

        // Now extract the alpha stops from the array.
        int alphaCount = (colorRGBs.size() - startIndex) / 2;
        double[] positions = new double[alphaCount];
        double[] alphas = new double[alphaCount];

        int alphaIndex = 0;

        // Even absolute indices are positions and odd ones are alphas; this pairing works because
        // startIndex, a multiple of four, is even.
        for (int attrIndex = startIndex; attrIndex < colorRGBs.size(); attrIndex++) {
            if (attrIndex % 2 == 0)
                positions[alphaIndex] = colorRGBs.get(attrIndex);
            else {
                alphas[alphaIndex] = colorRGBs.get(attrIndex);
                alphaIndex++;
            }
        }

        for (int colorIndex = 0; colorIndex < gradientcolor.colors.length; colorIndex++) {
            int color = gradientcolor.colors[colorIndex];
            double position = gradientcolor.positions[colorIndex];

            // Defaults to the last alpha stop, which is used when the color lies after every stop
            // position.
            double alpha = alphas[alphas.length - 1];

            // Finds the first stop at or after the color's position and measures how far the color
            // sits from the previous stop; e.g. position 0.5 between stops 0.4 and 0.8 gives 0.25,
            // which is passed with both alphas to Interpolator2.lerp.
            for (int index = 1; index < alphaCount; index++) {
                double lastPos = positions[index - 1];
                double currentPos = positions[index];

                if (positions[index] >= position) {
                    double pct = Interpolator2.clamp((position - lastPos) / (currentPos - lastPos));
                    alpha = Interpolator2.lerp(alphas[index - 1], alphas[index], pct);
                    break;
                }
            }

            // The alpha in 0..1 becomes 0..255 by truncation, and the color's RGB channels are
            // kept.
            color = Color.argb((int) (alpha * 255.0), Color.red(color), Color.green(color), Color.blue(color));

            gradientcolor.colors[colorIndex] = color;
        }

    }

}
