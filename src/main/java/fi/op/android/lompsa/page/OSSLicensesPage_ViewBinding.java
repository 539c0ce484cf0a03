package fi.op.android.lompsa.page;

import android.view.View;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaWebViewContainer;

import common.ClickListener;
import common.ViewFinder;

public class OSSLicensesPage_ViewBinding extends Page_ViewBinding
{
  private OSSLicensesPage target;

  private View headerLeftView;

  public OSSLicensesPage_ViewBinding(OSSLicensesPage target, View view)
  {
    // The base binding fills the spinner fields first, so this layout must also contain those
    // views.
    super(target, view);

    this.target = target;

    target.mWebViewContainer = ViewFinder.findRequiredViewAsType(view, R.id.web_view_container,
        "field 'mWebViewContainer'", LompsaWebViewContainer.class);

    // The header view is kept in a field so the listener below can be set on it.
    headerLeftView = ViewFinder.findRequiredView(view, R.id.login_settings_navigation_header_left,
        "method 'onHeaderLeftClicked'");

    headerLeftView.setOnClickListener(new ClickListener()
    {
      @Override
      public final void onClick()
      {
        target.onHeaderLeftClicked();
      }
    });
  }
}
