/*
 * Maps a ClipBoundsValues to its bounds through one shared stateless instance; any other input
 * fails the cast.
 */
package o;

final class ClipBoundsTransformer implements Transformer {
    public static final ClipBoundsTransformer INSTANCE = new ClipBoundsTransformer();

    public ClipBoundsTransformer() {
    }

    @Override
    public final Object apply(Object clipBoundsValues) {
        return ((ClipBoundsValues) clipBoundsValues).getBounds();
    }
}
