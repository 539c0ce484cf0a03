/*
 * Wires the views of the step 2 layout into ApplyLimiittiStep2Fragment's fields and hooks two of
 * them to its handlers. The constructor runs the superclass binding first, then looks up each ID
 * in source and assigns the result straight into the target's fields, so those fields must stay
 * visible from this package. Clicks on the button reach onButtonClicked and state changes of the
 * check box reach onCheckedChanged; every other view is only stored. Each lookup is required, so a
 * layout missing any of these IDs fails while binding instead of leaving a null field.
 */
package fi.op.android.lompsa.pagecontent;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaTwoLineButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplyLimiittiStep2Fragment_ViewBinding extends PageContent_ViewBinding {
  private ApplyLimiittiStep2Fragment target;

  /**
   * Holds the button view that got the click listener, so the binding keeps a reference to it
   * after the constructor returns.
   */
  private View buttonView;

  private View checkBoxView;

  public ApplyLimiittiStep2Fragment_ViewBinding(final ApplyLimiittiStep2Fragment target,
      View source) {
    super(target, source);

    this.target = target;

    // The description string is used only in the exception message, when the ID is absent or the
    // view has a different type.
    target.mRootLayout = Utils.findRequiredViewAsType(source, 2131362551, "field 'mRootLayout'", FrameLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, 2131363333, "field 'mScrollView'", ScrollView.class);
    View view;
    // The button is found as a plain View first so the same object can take both the typed field
    // and the click listener.
    view = Utils.findRequiredView(source, 2131361954, "field 'mButton' and method 'onButtonClicked'");
    target.mButton = Utils.castView(view, 2131361954, "field 'mButton'", LompsaDefaultButton.class);
    buttonView = view;
    // DebouncingOnClickListener ignores a quick repeat tap, so a double tap does not call
    // onButtonClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131362157, "field 'mCheckBox' and method 'onCheckedChanged'");
    target.mCheckBox = Utils.castView(view, 2131362157, "field 'mCheckBox'", CheckBox.class);
    checkBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          // Only the new checked state is passed on; the fragment is not told which CompoundButton
          // fired.
          target.onCheckedChanged(isChecked);
        }
      });
    target.mText = Utils.findRequiredViewAsType(source, 2131362920, "field 'mText'", LompsaTextView.class);
    target.mLinearLayoutInfo = Utils.findRequiredViewAsType(source, 2131362966, "field 'mLinearLayoutInfo'", LinearLayout.class);
    target.mLinearLayoutSettings = Utils.findRequiredViewAsType(source, 2131362935, "field 'mLinearLayoutSettings'", LinearLayout.class);
    target.mText2 = Utils.findRequiredViewAsType(source, 2131362921, "field 'mText2'", LompsaTextView.class);
    target.mText3 = Utils.findRequiredViewAsType(source, 2131362922, "field 'mText3'", LompsaTextView.class);
    target.mDialText = Utils.findRequiredViewAsType(source, 2131362926, "field 'mDialText'", LompsaTextView.class);
    target.mText4 = Utils.findRequiredViewAsType(source, 2131362923, "field 'mText4'", LompsaTextView.class);
    target.mCreditButton = Utils.findRequiredViewAsType(source, 2131362916, "field 'mCreditButton'", LompsaTwoLineButton.class);
    target.mRepaymentButton = Utils.findRequiredViewAsType(source, 2131362934, "field 'mRepaymentButton'", LompsaTwoLineButton.class);
    target.mEmailButton = Utils.findRequiredViewAsType(source, 2131362918, "field 'mEmailButton'", LompsaTwoLineButton.class);
    target.mDueDateButton = Utils.findRequiredViewAsType(source, 2131362917, "field 'mDueDateButton'", LompsaTwoLineButton.class);
    target.mInterestButton = Utils.findRequiredViewAsType(source, 2131362930, "field 'mInterestButton'", LompsaTwoLineButton.class);
    target.mAccountFeeButton = Utils.findRequiredViewAsType(source, 2131362913, "field 'mAccountFeeButton'", LompsaTwoLineButton.class);
    target.mAnnualInterestButton = Utils.findRequiredViewAsType(source, 2131362914, "field 'mAnnualInterestButton'", LompsaTwoLineButton.class);
    target.mLlInfo = Utils.findRequiredViewAsType(source, 2131362965, "field 'mLlInfo'", LinearLayout.class);
    target.mLinkText = Utils.findRequiredViewAsType(source, 2131362925, "field 'mLinkText'", TextView.class);
    target.mInfoNote = Utils.findRequiredViewAsType(source, 2131362915, "field 'mInfoNote'", RelativeLayout.class);
    target.mButtonBg = Utils.findRequiredViewAsType(source, 2131362957, "field 'mButtonBg'", LinearLayout.class);
  }
}
