/*
 * Ties one Activity's lifecycle to a React Native host. It creates and starts the root view, hands
 * the activity to the instance manager on resume, forwards activity results, and detaches on
 * destroy. The instance manager comes from host.read() and is touched only when
 * host.MediaBrowserCompat$CustomActionResultReceiver is non-null. Only one app can run per root
 * view; onDestroy clears that view, so loadApp can be called again afterwards.
 */
package o;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;

public class ReactActivityHelper {
  public final Activity activity;
  public afInfoLog host;
  public ReactRootView reactRootView;
  public onAttributionFailure hostState;
  private Bundle launchOptions;
  private final String mainComponentName;

  public ReactActivityHelper(
      Activity activity, afInfoLog host, String mainComponentName, Bundle launchOptions) {
    this.activity = activity;
    this.mainComponentName = mainComponentName;
    this.launchOptions = launchOptions;
    this.hostState = new onAttributionFailure();
    this.host = host;
  }

  // Override this to have arbitrary root views
  protected ReactRootView createRootView() {
    return new ReactRootView(activity);
  }

  public final void onResume() {
    if (host.MediaBrowserCompat$CustomActionResultReceiver != null) {
      // The activity itself must serve as the back-button handler; any other activity type fails
      // with ClassCastException on resume.
      if (activity instanceof validateAndLogInAppPurchase) {
        AFLogger instanceManager = host.read();
        validateAndLogInAppPurchase backHandler = (validateAndLogInAppPurchase) activity;
        // This throws when called off the main thread, so onResume must run on the UI thread.
        UiThreadUtil.assertOnUiThread();
        instanceManager.MediaBrowserCompat$MediaItem = backHandler;
        instanceManager.RemoteActionCompatParcelizer(activity);
      } else {
        throw new ClassCastException(
            "Host Activity does not implement DefaultHardwareBackBtnHandler");
      }
    }
  }

  public final void onDestroy() {
    if (reactRootView != null) {
      // The view is released and the reference is cleared, so a later loadApp passes the
      // already-running check.
      reactRootView.RemoteActionCompatParcelizer();
      reactRootView = null;
    }
    if (host.MediaBrowserCompat$CustomActionResultReceiver != null) {
      AFLogger instanceManager = host.read();
      // Only tear down when this activity is still the one attached to the instance
      if (activity == instanceManager.MediaDescriptionCompat) {
        UiThreadUtil.assertOnUiThread();
        if (instanceManager.MediaMetadataCompat) {
          instanceManager.write.setDevSupportEnabled(false);
        }
        instanceManager.IconCompatParcelizer();
        instanceManager.MediaDescriptionCompat = null;
      }
    }
  }

  public final void onActivityResult(
      int requestCode, int resultCode, Intent data, boolean doDefaultOnActivityResult) {
    // Results reach React only when the caller asks for default handling and a React context
    // exists; otherwise they are dropped here.
    if (host.MediaBrowserCompat$CustomActionResultReceiver != null && doDefaultOnActivityResult) {
      AFLogger instanceManager = host.read();
      ReactContext reactContext = instanceManager.MediaDescriptionCompat();
      if (reactContext != null) {
        reactContext.onActivityResult(activity, requestCode, resultCode, data);
      }
    }
  }

  public final void loadApp() {
    loadApp(mainComponentName);
  }

  public final void loadApp(String appKey) {
    // For example, calling loadApp() twice with no onDestroy in between throws on the second call.
    if (reactRootView != null) {
      throw new IllegalStateException("Cannot loadApp while app is already running.");
    }
    reactRootView = createRootView();
    reactRootView.startReactApplication(
        host.read(), appKey, launchOptions);
  }
}
