package o;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import common.BackgroundTask;
import fi.op.android.lompsa.app.Pivo;

/**
 * Fetches a service's code bundle, a zip at its android_code_location_url, and unpacks it into
 * the service's own directory, dataDir/services/<service id><android version>/. The receiver gets
 * that directory's path, or an empty string when the bundle could not be had.
 */
public final class ActionResultHelper extends BackgroundTask<ServiceInfo, Void, String> {

    public interface ResultReceiver {
        void onResult(String result);
    }

    private final ResultReceiver receiver;

    public ActionResultHelper(ResultReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public String doInBackground(ServiceInfo... params) {
        ServiceInfo serviceInfo = params[0];
        String location = Pivo.getContext().getApplicationInfo().dataDir + "/services/"
                + serviceInfo.serviceId + serviceInfo.androidVersion + "/";
        File dir = new File(location);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(serviceInfo.androidCodeLocationUrl).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            dir.mkdirs();
            try (ZipInputStream zip = new ZipInputStream(connection.getInputStream())) {
                for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                    File file = new File(dir, entry.getName());
                    // Entries may not reach outside the service directory.
                    if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    if (entry.isDirectory()) {
                        file.mkdirs();
                    } else {
                        file.getParentFile().mkdirs();
                        copy(zip, file);
                    }
                }
            }
            return location;
        } catch (IOException e) {
            // A half-written directory would pass for a downloaded bundle next time.
            Pivo.deleteServiceFiles(serviceInfo.serviceId + serviceInfo.androidVersion);
            return "";
        }
    }

    @Override
    public void onPostExecute(String result) {
        receiver.onResult(result);
    }

    private static void copy(InputStream in, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        }
    }
}
