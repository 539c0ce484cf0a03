/*
 * Caches the image of an in-app message before display: prepare finds the media of a banner,
 * fullscreen or modal message, downloads an image to the file the assets give for its URL, and
 * records the image's pixel size. It returns 0 when nothing is needed or all went well, 2 on a
 * client error and 1 on other failures. prefetch runs the same work.
 */
package o;

import android.graphics.BitmapFactory;

import com.urbanairship.iam.InAppMessage;
import com.urbanairship.iam.assets.Assets;
import com.urbanairship.json.JsonValue;

import java.io.File;
import java.io.IOException;
import java.net.URL;

public final class InAppMessageAssetPreparer implements AssetPreparer {
    @Override
    public final void prefetch(InAppMessage message, Assets assets) {
        // The status code is dropped, so prefetch callers cannot tell a failed download from a
        // success.
        prepare(message, assets);
    }

    @Override
    public final int prepare(InAppMessage message, Assets assets) {
        int typeIndex;
        MediaInfo media;
        String type = message.MediaBrowserCompat$CustomActionResultReceiver;
        // Maps the type to an index: "banner" 0, "fullscreen" 1, "modal" 2. A matching hash whose
        // equals fails falls through the later cases to default, and any other type also gives -1
        // and so no media.
        switch (type.hashCode()) {
            case -1396342996:
                if (type.equals("banner")) {
                    typeIndex = 0;
                    break;
                }
            case 104069805:
                if (type.equals("modal")) {
                    typeIndex = 2;
                    break;
                }
            case 110066619:
                if (type.equals("fullscreen")) {
                    typeIndex = 1;
                    break;
                }
            default:
                typeIndex = -1;
                break;
        }
        // Each branch casts the display content to the class for its type; null content leaves
        // media null, and the method then returns 0.
        switch (typeIndex) {
            case 0:
                BannerDisplayContent banner = (BannerDisplayContent) message.MediaBrowserCompat$CustomActionResultReceiver();
                if (banner != null) {
                    media = banner.media;
                } else {
                    media = null;
                }
                break;
            case 1:
                BaseSlider fullscreen = (BaseSlider) message.MediaBrowserCompat$CustomActionResultReceiver();
                if (fullscreen != null) {
                    media = fullscreen.MediaBrowserCompat$CustomActionResultReceiver;
                } else {
                    media = null;
                }
                break;
            case 2:
                ModalDisplayContent modal = (ModalDisplayContent) message.MediaBrowserCompat$CustomActionResultReceiver();
                if (modal != null) {
                    media = modal.media;
                } else {
                    media = null;
                }
                break;
            default:
                media = null;
                break;
        }
        if (media != null && "image".equals(media.type)) {
            String url = media.url;
            // An existing file for the URL counts as already prepared, so no second download or
            // size lookup happens.
            if (assets.MediaBrowserCompat$CustomActionResultReceiver(url).exists()) {
                return 0;
            }
            try {
                String source = media.url;
                File file = assets.MediaBrowserCompat$CustomActionResultReceiver(source);
                // A malformed URL raises MalformedURLException, an IOException, so it is caught
                // below and reported as 1.
                FileDownloader.Result result = FileDownloader.download(new URL(source), file);
                if (result.isSuccess) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only bounds are decoded, so width and height are read without loading the
                    // pixels into memory.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    SwitchMaterial.read builder = SwitchMaterial.read();
                    builder.RemoteActionCompatParcelizer("width", JsonValue.read(Integer.valueOf(options.outWidth)));
                    builder.RemoteActionCompatParcelizer("height", JsonValue.read(Integer.valueOf(options.outHeight)));
                    // The size is stored under the source URL, the same key used to locate the
                    // file.
                    assets.IconCompatParcelizer(source, new SwitchMaterial(builder.IconCompatParcelizer));
                }
                if (!result.isSuccess) {
                    // Client errors (4xx) are reported separately from other failures
                    if (result.statusCode / 100 == 4) {
                        return 2;
                    }
                    return 1;
                }
                return 0;
            } catch (IOException e) {
                Logger.error(e, "Unable to download file: %s ", url);
                return 1;
            }
        }
        return 0;
    }
}
