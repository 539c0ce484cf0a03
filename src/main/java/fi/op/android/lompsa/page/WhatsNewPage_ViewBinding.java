/*
 * Binds the page's views and click handlers to a WhatsNewPage after the base Page binding has run.
 * Each view is looked up by id in the source view; a missing or wrongly typed view makes the
 * lookup fail at bind time, naming the field or method in its message.
 */
package fi.op.android.lompsa.page;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaNestedScrollView;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WhatsNewPage_ViewBinding extends Page_ViewBinding {
  private WhatsNewPage target;

  private View actionButtonView;
  private View closeButtonView;
  private View naviCloseView;

  public WhatsNewPage_ViewBinding(final WhatsNewPage target, final View source) {
    // Runs the base Page binding before the fields of this page are filled.
    super(target, source);
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.page_tv_whats_new_title, "field 'mTitle'", LompsaTextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.page_tv_whats_new_text, "field 'mText'", LompsaTextView.class);
    View view = Utils.findRequiredView(source, R.id.page_btn_whats_new_action_button, "field 'mActionButton' and method 'onActionClicked'");
    target.mActionButton = Utils.castView(view, R.id.page_btn_whats_new_action_button, "field 'mActionButton'", Button.class);
    actionButtonView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous debounced click has
    // been reset, so a quick double tap calls onActionClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.page_btn_whats_new_close_button, "field 'mCloseButton' and method 'onCloseClicked'");
    target.mCloseButton = Utils.castView(view, R.id.page_btn_whats_new_close_button, "field 'mCloseButton'", Button.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.page_iv_whats_new_image, "field 'mImageView'", LompsaImageView.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.page_cl_whats_new, "field 'mCl'", ConstraintLayout.class);
    target.mClScrollViewContent = Utils.findRequiredViewAsType(source, R.id.page_cl_whats_new_scrollview_content, "field 'mClScrollViewContent'", ConstraintLayout.class);
    target.mNSScrollView = Utils.findRequiredViewAsType(source, R.id.page_ns_whats_new, "field 'mNSScrollView'", LompsaNestedScrollView.class);
    target.mScrollDown = Utils.findRequiredViewAsType(source, R.id.scroll_down, "field 'mScrollDown'", LompsaImageView.class);
    // This view gets no field; it is looked up only to attach the close handler, and it must still
    // exist in the layout or binding fails.
    view = Utils.findRequiredView(source, R.id.navi_close, "method 'onNaviCloseClicked'");
    naviCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNaviCloseClicked();
      }
    });
  }
}
