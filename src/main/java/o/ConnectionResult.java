/*
 * Persists one ProxyRequest per file name in the app's private storage as UTF-8 JSON text.
 * getInstance hands out one shared object per file name. Its synchronized save, load and delete
 * methods serialize access to that file through that object.
 */
package o;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConnectionResult {
    private static final Map<String, ConnectionResult> instances = new HashMap<String, ConnectionResult>();
    private final Context context;
    final String fileName;

    private ConnectionResult(Context context, String string) {
        this.context = context;
        this.fileName = string;
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE, so each save replaces the whole file. The stream is closed
     * even if the write throws.
     */
    public final synchronized Void save(ProxyRequest proxyRequest) throws IOException {
        OutputStream outputStream = this.context.openFileOutput(this.fileName, 0);
        try {
            outputStream.write(proxyRequest.toString().getBytes("UTF-8"));
        }
        finally {
            outputStream.close();
        }
        return null;
    }

    public final synchronized ProxyRequest load() throws IOException {
        InputStream inputStream = null;
        try {
            inputStream = this.context.openFileInput(this.fileName);
            int n = inputStream.available();
            byte[] bytes = new byte[n];
            inputStream.read(bytes, 0, n);
            String string = new String(bytes, "UTF-8");
            // A missing file or text that is not valid JSON yields null instead of an exception.
            // Other I/O errors still propagate to the caller.
            ProxyRequest proxyRequest = ProxyRequest.fromJson(new JSONObject(string));
            return proxyRequest;
        }
        catch (FileNotFoundException fileNotFoundException) {
            return null;
        }
        catch (JSONException jSONException) {
            return null;
        }
        finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    public final synchronized Void delete() {
        this.context.deleteFile(this.fileName);
        return null;
    }

    public static synchronized ConnectionResult getInstance(Context context, String string) {
        // Only the context from the first call for a given name is kept; contexts passed in later
        // calls for that name are ignored.
        if (!instances.containsKey(string)) {
            instances.put(string, new ConnectionResult(context, string));
        }
        return instances.get(string);
    }
}
