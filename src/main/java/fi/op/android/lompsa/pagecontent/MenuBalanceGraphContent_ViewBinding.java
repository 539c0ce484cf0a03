/*
 * Binds the views of the balance-graph menu content: root layout, balance number, graph container
 * and the loading indicator's frame, images and shadow. No listeners are set; each lookup is
 * required, so a layout missing any ID throws while binding, with the description's field name in
 * the message.
 */
package fi.op.android.lompsa.pagecontent;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.balancegraph.BalanceGraphContainerView;

import butterknife.internal.Utils;

public class MenuBalanceGraphContent_ViewBinding extends PageContent_ViewBinding {
  private MenuBalanceGraphContent target;

  public MenuBalanceGraphContent_ViewBinding(MenuBalanceGraphContent target, View source) {
    super(target, source);

    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, 2131363174, "field 'mRootLayout'", RelativeLayout.class);
    target.mBalanceNumber = Utils.findRequiredViewAsType(source, 2131362069, "field 'mBalanceNumber'", LompsaTextView.class);
    target.mBalanceGraphContainerView = Utils.findRequiredViewAsType(source, 2131362528, "field 'mBalanceGraphContainerView'", BalanceGraphContainerView.class);
    target.mLoadingIndicator = Utils.findRequiredViewAsType(source, 2131362530, "field 'mLoadingIndicator'", FrameLayout.class);
    target.mLoadingIndicatorImage1 = Utils.findRequiredViewAsType(source, 2131362655, "field 'mLoadingIndicatorImage1'", ImageView.class);
    target.mLoadingIndicatorImage1Inner = Utils.findRequiredViewAsType(source, 2131362656, "field 'mLoadingIndicatorImage1Inner'", ImageView.class);
    target.mLoadingIndicatorImage2 = Utils.findRequiredViewAsType(source, 2131362657, "field 'mLoadingIndicatorImage2'", ImageView.class);
    // The shadow is fetched untyped, so its field accepts any View subclass and no cast check
    // happens here.
    target.mLoadingIndicatorShadow = Utils.findRequiredView(source, 2131363812, "field 'mLoadingIndicatorShadow'");
  }
}
