// Stands in for the camera preview size class of Google's mobile vision library (Play services),
// renamed into o: the width and height, in pixels, of the frames a camera source delivers.
package o;

public class PreviewSize {
    public final int width;
    public final int height;

    public PreviewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
