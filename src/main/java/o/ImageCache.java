package o;

/**
 * The image handed to FullscreenImagePage: data holds the bytes of an image the opening page
 * already has (null = load it from its URL), builder() the image loader, baseUrl the prefix of the
 * key a p2p payment's image is kept under.
 */
public final class ImageCache {
    private static final ImageCache INSTANCE = new ImageCache();

    public static final String baseUrl = "p2p-image:";

    public byte[] data;

    private ImageCache() {
    }

    public static ImageCache instance() {
        return INSTANCE;
    }

    public static ImageLoader builder() {
        return ImageLoader.getInstance();
    }
}
