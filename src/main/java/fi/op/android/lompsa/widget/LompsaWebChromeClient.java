/*
 * Forwards WebView load progress to a LompsaWebViewContainer and runs a load timeout. Each
 * progress report cancels the pending timeout. While loading is below 100, it schedules a new
 * timeout 20 seconds later that hides the WebView and calls the TimeoutListener. Geolocation
 * prompts from pages are answered from the app's location permission, which is requested when it
 * is missing.
 */
package fi.op.android.lompsa.widget;

import android.os.Handler;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import fi.op.android.lompsa.app.Pivo;

import o.PermissionHelper;

public class LompsaWebChromeClient extends WebChromeClient {

    public interface TimeoutListener {
        public void onTimeout();
    }

    private TimeoutListener timeoutListener;
    private LompsaWebViewContainer container;

    /**
     * Bound to the Looper of the thread that constructs the client. It holds only timeout
     * runnables, which onProgressChanged clears all at once.
     */
    private Handler handler = new Handler();


    public LompsaWebChromeClient(LompsaWebViewContainer container, TimeoutListener timeoutListener) {
        this.container = container;
        this.timeoutListener = timeoutListener;
    }

    @Override
    public void onProgressChanged(final WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // Zero progress is shown as a small non-zero value
        if (newProgress == 0){
            newProgress = 5;
        }

	if (timeoutListener != null) {
            // Clearing before posting keeps at most one timeout pending, so the 20 second window
            // restarts on each report; a report of 100 leaves none pending.
            handler.removeCallbacksAndMessages(null);
            Runnable timeoutCommand = new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.GONE);
                    timeoutListener.onTimeout();
                }
            };
			if (newProgress < 100) {
	            handler.postDelayed(timeoutCommand, 20000);
			}
		}

        container.setProgress(newProgress);
    }
    
    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        if (PermissionHelper.hasLocationPermission(Pivo.getContext())) {
            // The WebView does not retain the grant (third argument false), so this check runs
            // again on the next prompt.
            callback.invoke(origin, true, false);
        } else {
            PermissionHelper.requestPermissions(new PermissionHelper.PermissionHandler() {
                @Override
                public void onGranted(PermissionHelper.PermissionGroup r) {
                    callback.invoke(origin, true, false);
                }

                @Override
                public void showDialog(PermissionHelper.PermissionGroup r) {
                    // A showDialog outcome refuses the origin for this prompt without retaining
                    // the refusal.
                    callback.invoke(origin, false, false);
                }
            }, PermissionHelper.PermissionGroup.LOCATION);
        }
    }
}
