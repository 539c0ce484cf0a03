/*
 * Binds the title view and the switch of InvoiceConsentPage from the inflated source view, after
 * the base Page binding has run. It also sends clicks on the header's left button to
 * onHeaderLeftClicked.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaSwitchButton;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvoiceConsentPage_ViewBinding extends Page_ViewBinding {
  private InvoiceConsentPage target;

  private View headerLeftView;

  public InvoiceConsentPage_ViewBinding(final InvoiceConsentPage target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing or has a different view type, and the error
    // message names the field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.page_multiopt_title, "field 'mTitle'", LompsaTextView.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.page_multiopt_switch, "field 'mSwitchButton'", LompsaSwitchButton.class);

    View view = Utils.findRequiredView(source, R.id.page_header_buttonLeft, "method 'onHeaderLeftClicked'");
    headerLeftView = view;
    // A debouncing listener ignores a click that comes too soon after the last one, so a quick
    // double tap navigates back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onHeaderLeftClicked();
      }
    });
  }

}
