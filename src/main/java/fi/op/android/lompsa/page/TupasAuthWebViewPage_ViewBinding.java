/*
 * Fills the page's web view container and error text fields from the inflated layout after the
 * base class binds its own views. findRequiredView fails if either id is missing, and the field
 * name is included in the message.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaWebViewContainer;

import butterknife.internal.Utils;

public class TupasAuthWebViewPage_ViewBinding extends Page_ViewBinding {
  private TupasAuthWebViewPage target;

  public TupasAuthWebViewPage_ViewBinding(TupasAuthWebViewPage target, View source) {
    super(target, source);

    this.target = target;

    target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'mWebViewContainer'", LompsaWebViewContainer.class);
    target.mErrorText = Utils.findRequiredView(source, R.id.tupas_error_text, "field 'mErrorText'");
  }
}
