/*
 * Connects the fragment's annotated fields and handlers to its inflated view. Each required view
 * is looked up by id and cast into the matching fragment field. The button gets a debouncing click
 * listener that calls onButtonClicked, and each email field gets a TextWatcher that forwards to
 * the fragment's own text-change callback. unbind reverses this and may run only once.
 */
package fi.op.android.lompsa.pagecontent;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplyLimiittiStep1Fragment_ViewBinding extends PageContent_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private ApplyLimiittiStep1Fragment target;

  /**
   * The bound views and watchers are kept so that unbind can remove exactly the listeners added
   * here.
   */
  private View mEmailEditView;
  private TextWatcher mEmailTextWatcher;
  private View mEmail2EditView;
  private TextWatcher mEmail2TextWatcher;
  private View mButtonView;

  public ApplyLimiittiStep1Fragment_ViewBinding(final ApplyLimiittiStep1Fragment target,
      View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails when the id is missing from the layout; the description string names
    // the field, and the method if there is one, for that error.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button, "field 'mButton' and method 'onButtonClicked'");
    target.mButton = Utils.castView(view, R.id.button, "field 'mButton'", LompsaDefaultButton.class);
    mButtonView = view;
    // Clicks reach onButtonClicked through the doClick override.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClicked();
      }
    });
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'mLinearLayout'", LinearLayout.class);
    target.mEmailText = Utils.findRequiredView(source, R.id.emailText, "field 'mEmailText'");
    view = Utils.findRequiredView(source, R.id.emailEdit, "field 'mEmailEdit' and method 'onTextChanged'");
    target.mEmailEdit = Utils.castView(view, R.id.emailEdit, "field 'mEmailEdit'", LompsaEditText.class);
    mEmailEditView = view;
    // The fragment's handler runs from onTextChanged, while the text is being changed. The before
    // and after callbacks do nothing, so each edit reaches the fragment once.
    mEmailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(mEmailTextWatcher);
    target.mEmail2Text = Utils.findRequiredView(source, R.id.email2Text, "field 'mEmail2Text'");
    view = Utils.findRequiredView(source, R.id.emailEdit2, "field 'mEmailEdit2' and method 'onTextChanged2'");
    target.mEmailEdit2 = Utils.castView(view, R.id.emailEdit2, "field 'mEmailEdit2'", LompsaEditText.class);
    mEmail2EditView = view;
    mEmail2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged2();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(mEmail2TextWatcher);
  }

  @Override
  public void unbind() {
    ApplyLimiittiStep1Fragment target = this.target;
    // Unbinding twice throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mButton = null;
    target.mLinearLayout = null;
    target.mEmailText = null;
    target.mEmailEdit = null;
    target.mEmail2Text = null;
    target.mEmailEdit2 = null;

    // Listeners are removed before the references are dropped, because removeTextChangedListener
    // needs both the view and the same watcher instance that was added.
    mButtonView.setOnClickListener(null);
    mButtonView = null;
    ((TextView) mEmailEditView).removeTextChangedListener(mEmailTextWatcher);
    mEmailTextWatcher = null;
    mEmailEditView = null;
    ((TextView) mEmail2EditView).removeTextChangedListener(mEmail2TextWatcher);
    mEmail2TextWatcher = null;
    mEmail2EditView = null;

    // The parent class's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
