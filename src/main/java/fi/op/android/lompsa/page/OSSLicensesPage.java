/*
 * Shows open-source license text in a web view page: the address comes from RemoteConfig, and a
 * bundled asset page is loaded when that value is null or empty. onViewCreated sets up the
 * container's line progress, the web view settings, and a client that opens every address except
 * the configured one in an external app, then starts the load. onDestroy detaches and destroys the
 * same web view, and the left header button goes back through PageNavigator.
 */
package fi.op.android.lompsa.page;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaWebChromeClient;
import fi.op.android.lompsa.widget.LompsaWebView;
import fi.op.android.lompsa.widget.LompsaWebViewContainer;

import common.RemoteConfig;
import common.LompsaWebViewClient;
import common.PageNavigator;
import o.Layout;

@Layout(R.layout.page_oss_licenses)
public class OSSLicensesPage extends Page
{
  @BindView(R.id.web_view_container)
  protected LompsaWebViewContainer mWebViewContainer;

  private LompsaWebView webView;

  public OSSLicensesPage(Context context)
  {
    super(context);
  }

  @Override public final int getBackgroundColor()
  {
    return Pivo.getContext().getColor(android.R.color.transparent);
  }

  @Override protected final void onViewCreated(View view)
  {
    setScrollLocked(true);

    mWebViewContainer.setProgressIndicatorStyle(LompsaWebViewContainer.ProgressStyle.LINE);
    // Starts the line indicator at 5 so it has a value before loading has begun.
    mWebViewContainer.setProgress(5);

    // Kept in a field so onDestroy can detach and destroy this same instance.
    webView = mWebViewContainer.webView;
    // Together with the wide viewport setting, this makes a wide page start zoomed out to fit the
    // screen width.
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.setWebChromeClient(new LompsaWebChromeClient(mWebViewContainer, null));

    webView.getSettings().setAllowFileAccess(false);

    webView.getSettings().setAllowFileAccessFromFileURLs(false);
    webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    webView.getSettings().setAllowContentAccess(false);

    // Read once here; the client below and the loadUrl call both use this captured value.
    final String licenseUrl = RemoteConfig.getString(RemoteConfig.KEY_LICENSE_URL);
    // Any link other than the configured license page is handed to an external app when one can open it.
    webView.setWebViewClient(new LompsaWebViewClient(mWebViewContainer)
    {
      @Override
      public final boolean shouldOverrideUrlLoading(WebView view, String url)
      {
        // When no license address is configured, every link goes this way. Otherwise only an exact
        // string match with the configured address skips the external hand-off, so an address
        // differing only by a trailing slash is still sent out.
        if (licenseUrl == null || licenseUrl.length() == 0 || !url.equals(licenseUrl))
        {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          // If no activity can handle the intent, control falls through to the base client rather
          // than failing.
          if (intent.resolveActivity(Pivo.getContext().getPackageManager()) != null)
          {
            getContext().startActivity(intent);

            return true;
          }
        }

        return super.shouldOverrideUrlLoading(view, url);
      }

      // Android N and later call this request-based overload instead of the string one, so the
      // same rule is repeated here.
      @TargetApi(Build.VERSION_CODES.N) @Override
      public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
      {
        String url = request.getUrl().toString();

        if (licenseUrl == null || licenseUrl.length() == 0 || !url.equals(licenseUrl))
        {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          if (intent.resolveActivity(Pivo.getContext().getPackageManager()) != null)
          {
            getContext().startActivity(intent);

            return true;
          }
        }

        return super.shouldOverrideUrlLoading(view, request);
      }

      @Override
      public final void onPageFinished(WebView view, String url)
      {
        super.onPageFinished(view, url);
      }
    });

    // A null or empty remote value makes the page load the bundled licenses.html asset.
    webView.loadUrl(licenseUrl == null || licenseUrl.length() == 0
        ? "file:///android_asset/licenses.html"
        : licenseUrl);
  }

  @OnClick(R.id.login_settings_navigation_header_left)
  protected void onHeaderLeftClicked()
  {
    PageNavigator.goBack();
  }

  @Override public final void onDestroy()
  {
    super.onDestroy();

    // The field is still null if onViewCreated never ran. Removing the view from the container
    // before destroy keeps the layout from holding a destroyed web view.
    if (webView != null)
    {
      mWebViewContainer.removeView(webView);
      webView.destroy();
    }
  }

  @Override protected final PageTitle createTitle(Context context)
  {
    // No title object is built for this page.
    return null;
  }
}
