/*
 * Builds, on first use, one OkHttpClient backed by a 10 MiB disk cache in an "images" folder under
 * the app cache directory. Also holds a lazily created instance and a helper that empties the
 * cache directory.
 */
package o;

import fi.op.android.lompsa.app.Pivo;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class ImageCacheManager {
	private static ImageCacheManager instance;
	private static  OkHttpClient client;
	public static String fsPrefix = "fs_";
	public static String bvPrefix = "bv_";
	public byte[] bytes;

	private ImageCacheManager() {

	}
	
	public static ImageCacheManager getInstance() {
		if (null == instance) {
			instance = new ImageCacheManager();
		}
		return instance;
	}

	public static OkHttpClient getClient() {
		// Created on the first call and reused afterwards, so the first call fixes the cache
		// directory and size.
		if (client == null) {
			File httpCacheDirectory = new File(Pivo.getAppContext().getCacheDir(), "images");
			if(!httpCacheDirectory.exists()) {
				httpCacheDirectory.mkdir();
			}
			long cacheSize = 10 * 1024 * 1024; // 10 MiB
			Cache cache = new Cache(httpCacheDirectory, cacheSize);
			client = new OkHttpClient.Builder()
					.cache(cache)
					.build();
		}

		return client;
	}
	
	public static DynamiteClearcutLogger getQuietLogger() {
		DynamiteClearcutLogger l = DynamiteClearcutLogger.IconCompatParcelizer();
		l.MediaSessionCompat$ResultReceiverWrapper = false;
		return l;
	}

	public static void clearCache() {
		try {
			File dir = Pivo.getAppContext().getCacheDir();
			File[] folders = dir.listFiles();
			// Goes one level down: it deletes the files directly inside each subfolder and then
			// the entry itself; any exception, such as a null listing, ends the pass silently.
			for (File f : folders) {
				if (f.isDirectory()) {
					File[] files = f.listFiles();
					for (File fInside : files) {
						fInside.delete();
					}
				}
				f.delete();
			}
		} catch (Exception ignored) {

		}
	}
}
