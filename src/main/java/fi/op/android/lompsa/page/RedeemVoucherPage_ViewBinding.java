/*
 * Connects a RedeemVoucherPage to its layout. After the base binding runs, each voucher header,
 * text, progress and code view is looked up by id and stored on the page. Three views also get
 * click listeners that call onFavoriteClicked, onCopyClicked and onShowImageClicked. unbind
 * reverses this: it nulls the page fields and detaches the listeners, then hands off to the base
 * binding. It may be called only once per binding.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaFontFitTextView;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaSwipeButton;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.payment.CircleProgressWidget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RedeemVoucherPage_ViewBinding extends Page_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it has already
   * run.
   */
  private RedeemVoucherPage target;

  private View favoriteButton;

  private View copyButton;

  private View showImageButton;

  public RedeemVoucherPage_ViewBinding(final RedeemVoucherPage target, View source) {
    super(target, source);

    this.target = target;

    // A missing id, or a view of another class, throws IllegalStateException naming the quoted
    // field, so the page never starts with one of these fields unset.
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.voucher_header_title, "field 'mHeaderTitle'", LompsaFontFitTextView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.voucher_header, "field 'mHeader'", LompsaImageView.class);
    target.mVoucherText = Utils.findRequiredViewAsType(source, R.id.voucher_text, "field 'mVoucherText'", LompsaTextView.class);
    target.mSwipeButton = Utils.findRequiredViewAsType(source, R.id.pay_button, "field 'mSwipeButton'", LompsaSwipeButton.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ConstraintLayout.class);
    target.mCircleProgressWidget = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mCircleProgressWidget'", CircleProgressWidget.class);
    target.mVoucherTime = Utils.findRequiredViewAsType(source, R.id.voucher_time, "field 'mVoucherTime'", LompsaTextView.class);
    target.mVoucherInfo = Utils.findRequiredViewAsType(source, R.id.voucher_info, "field 'mVoucherInfo'", LompsaTextView.class);
    target.mVoucherValid = Utils.findRequiredViewAsType(source, R.id.voucher_valid, "field 'mVoucherValid'", LompsaTextView.class);
    target.mVoucherLimitations = Utils.findRequiredViewAsType(source, R.id.voucher_limitations, "field 'mVoucherLimitations'", LompsaTextView.class);
    target.mVoucherCount = Utils.findRequiredViewAsType(source, R.id.voucher_count, "field 'mVoucherCount'", LompsaTextView.class);
    target.redeemBtn = Utils.findRequiredViewAsType(source, R.id.redeem_btn, "field 'redeemBtn'", LompsaDefaultButton.class);
    // The favorite view is both a typed field and a click target. It is fetched once as a plain
    // View, cast for mFavorite, and kept in favoriteButton so unbind can remove its listener.
    View view = Utils.findRequiredView(source, R.id.favorite_button, "field 'mFavorite' and method 'onFavoriteClicked'");
    target.mFavorite = Utils.castView(view, R.id.favorite_button, "field 'mFavorite'", ConstraintLayout.class);
    favoriteButton = view;
    // The debouncing listener ignores a repeated tap that lands before it re-enables itself, so a
    // quick double tap calls onFavoriteClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onFavoriteClicked();
      }
    });
    target.mFavoriteIcon = Utils.findRequiredViewAsType(source, R.id.favorite_icon, "field 'mFavoriteIcon'", LompsaImageView.class);
    target.mFavoriteText = Utils.findRequiredViewAsType(source, R.id.favorite_text, "field 'mFavoriteText'", LompsaTextView.class);
    target.mRedeemCode = Utils.findRequiredViewAsType(source, R.id.redeem_code_text, "field 'mRedeemCode'", LompsaTextView.class);
    target.mRedeemLayout = Utils.findRequiredViewAsType(source, R.id.redeem_code, "field 'mRedeemLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.copy_icon, "field 'mCopyIcon' and method 'onCopyClicked'");
    target.mCopyIcon = Utils.castView(view, R.id.copy_icon, "field 'mCopyIcon'", LompsaImageView.class);
    copyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCopyClicked();
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ConstraintLayout.class);
    // The redeem_layout container, not a button, is the tap target for onShowImageClicked, and the
    // same view is stored as mShowImage.
    view = Utils.findRequiredView(source, R.id.redeem_layout, "field 'mShowImage' and method 'onShowImageClicked'");
    target.mShowImage = Utils.castView(view, R.id.redeem_layout, "field 'mShowImage'", ConstraintLayout.class);
    showImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onShowImageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying into a local lets the field be cleared before the views are, so any later call to
    // unbind fails fast with the exception below.
    RedeemVoucherPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderTitle = null;
    target.mHeader = null;
    target.mVoucherText = null;
    target.mSwipeButton = null;
    target.mProgressLayout = null;
    target.mCircleProgressWidget = null;
    target.mVoucherTime = null;
    target.mVoucherInfo = null;
    target.mVoucherValid = null;
    target.mVoucherLimitations = null;
    target.mVoucherCount = null;
    target.redeemBtn = null;
    target.mFavorite = null;
    target.mFavoriteIcon = null;
    target.mFavoriteText = null;
    target.mRedeemCode = null;
    target.mRedeemLayout = null;
    target.mCopyIcon = null;
    target.mProgress = null;
    target.mShowImage = null;

    // Removing the listeners drops the anonymous classes that hold the page, so the views no
    // longer keep the page reachable through this binding.
    favoriteButton.setOnClickListener(null);
    favoriteButton = null;
    copyButton.setOnClickListener(null);
    copyButton = null;
    showImageButton.setOnClickListener(null);
    showImageButton = null;

    // Runs last, so the base binding clears its own page fields after these are cleared.
    super.unbind();
  }
}
