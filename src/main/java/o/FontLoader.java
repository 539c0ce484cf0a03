/*
 * Turns font sources into read-only memory-mapped ByteBuffers. Content URIs are mapped through a
 * file descriptor. Raw resources are first copied into a uniquely named file in the cache
 * directory, mapped, and then deleted. mapAll maps the successful entries of a font query, keyed
 * by URI. Failures along the way come back as null or false rather than as exceptions.
 */
package o;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;

import androidx.core.provider.FontsContractCompat;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FontLoader {
    public static File createTempFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }

        // The name includes the process and thread IDs so concurrent callers pick different names.
        // Suffixes 0 to 99 are tried, and createNewFile fails on a name that already exists, so
        // 100 misses give null.
        String str = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, str + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    private static ByteBuffer mapFile(File file) {
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            FileChannel channel = fileInputStream.getChannel();
            long size = channel.size();
            // The mapping covers the whole file and stays usable after the channel and stream
            // close at the end of the try.
            return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
        } catch (IOException e) {
            return null;
        }
    }

    public static ByteBuffer mapUri(Context context, CancellationSignal cancellationSignal, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "r", cancellationSignal)) {
            // A null descriptor or any IOException yields null.
            if (descriptor == null) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = fileInputStream.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static ByteBuffer loadResource(Context context, Resources resources, int i) {
        File tempFile = createTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (!copyResource(tempFile, resources, i)) {
                return null;
            }
            return mapFile(tempFile);
        } finally {
            tempFile.delete();
        }
    }

    public static boolean copyToFile(File file, InputStream inputStream) {
        // StrictMode allows disk writes only for this copy; the previous policy is restored in
        // finally.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            // The file is truncated and overwritten, not appended to; the input stream stays open
            // for the caller to close.
            fileOutputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    // Returns true only once the stream reports end of input; any IOException
                    // gives false.
                    return true;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.getMessage();
            return false;
        } finally {
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    public static boolean copyResource(File file, Resources resources, int i) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(i);
            return copyToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        // Null is ignored and close failures are swallowed.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static Map<Uri, ByteBuffer> mapAll(Context context, FontsContractCompat.FontInfo[] entries, CancellationSignal cancellationSignal) {
        HashMap map = new HashMap();
        for (FontsContractCompat.FontInfo entry : entries) {
            // Only entries with result code 0 are mapped, and a URI listed twice is mapped once. A
            // value may be null when mapping failed.
            if (entry.getResultCode() == 0) {
                Uri uri = entry.getUri();
                if (!map.containsKey(uri)) {
                    map.put(uri, mapUri(context, cancellationSignal, uri));
                }
            }
        }
        return Collections.unmodifiableMap(map);
    }
}
