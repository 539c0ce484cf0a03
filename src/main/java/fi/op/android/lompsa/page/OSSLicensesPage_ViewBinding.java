/*
 * Binds an OSSLicensesPage to its inflated view. The base binding fills the shared spinner fields
 * first; then the web view container is looked up by id, and the left header view is wired so taps
 * call onHeaderLeftClicked.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaWebViewContainer;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OSSLicensesPage_ViewBinding extends Page_ViewBinding
{
  private OSSLicensesPage target;

  private View headerLeftView;

  public OSSLicensesPage_ViewBinding(OSSLicensesPage target, View view)
  {
    super(target, view);

    this.target = target;

    // Throws if the id is missing or the view is not a LompsaWebViewContainer; the quoted field
    // name goes into that error message.
    target.mWebViewContainer = Utils.findRequiredViewAsType(view, R.id.web_view_container,
        "field 'mWebViewContainer'", LompsaWebViewContainer.class);

    headerLeftView = Utils.findRequiredView(view, R.id.login_settings_navigation_header_left,
        "method 'onHeaderLeftClicked'");

    // The debouncing listener drops rapid repeated taps, so one burst of taps does not go back
    // more than once.
    headerLeftView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public final void doClick(View p0)
      {
        target.onHeaderLeftClicked();
      }
    });
  }
}
