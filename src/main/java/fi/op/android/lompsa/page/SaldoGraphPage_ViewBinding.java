/*
 * Binds SaldoGraphPage's content root, account name, selector image and account field after the
 * base page binding, and makes a tap on the account field call onAccountFieldClicked.
 */
package fi.op.android.lompsa.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SaldoGraphPage_ViewBinding extends Page_ViewBinding {
  private SaldoGraphPage target;

  private View accountFieldView;

  public SaldoGraphPage_ViewBinding(final SaldoGraphPage target, View source) {
    super(target, source);

    this.target = target;

    target.mContentRootLayout = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'mContentRootLayout'", FrameLayout.class);
    target.mAccountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'mAccountName'", LompsaTextView.class);
    target.mSelectorImage = Utils.findRequiredViewAsType(source, R.id.selector_image, "field 'mSelectorImage'", LompsaImageView.class);
    // The account field is fetched once, cast into mAccountRelativeLayout, and kept as
    // accountFieldView because the same view also carries the click listener.
    View view = Utils.findRequiredView(source, R.id.account_field, "field 'mAccountRelativeLayout' and method 'onAccountFieldClicked'");
    target.mAccountRelativeLayout = Utils.castView(view, R.id.account_field, "field 'mAccountRelativeLayout'", RelativeLayout.class);
    accountFieldView = view;
    // The listener is debounced, so a second tap that arrives before the listener re-enables
    // itself is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountFieldClicked();
      }
    });
  }
}
