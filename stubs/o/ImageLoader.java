package o;

/**
 * Stand-in for Picasso (renamed into o/): load(url) starts a request that sizes the image and
 * puts it into a view. Loading and caching are common.ImageLoader's.
 */
public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(url);
    }
}
