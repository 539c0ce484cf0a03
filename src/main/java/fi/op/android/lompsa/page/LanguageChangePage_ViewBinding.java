/*
 * Wires a language selection page to its layout: it fills the page's fields with three selection
 * indicator images and the change button, and sends clicks on that button, the toolbar's right
 * header container and the Finnish, English and Swedish radio buttons to the page's handler
 * methods. All lookups run in the constructor, after the base binding has handled the views it
 * owns.
 */
package fi.op.android.lompsa.page;

import android.view.View;
import android.widget.Button;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LanguageChangePage_ViewBinding extends Page_ViewBinding {
  private LanguageChangePage target;

  /**
   * Each view given a click listener is also held in one of these fields once the constructor has
   * run.
   */
  private View view2131361959;

  private View view2131362271;

  private View view2131362272;

  private View view2131362273;

  private View view2131362879;

  public LanguageChangePage_ViewBinding(LanguageChangePage target, View source) {
    super(target, source);
    this.target = target;

    // A required lookup fails with the quoted description if the layout lacks the id, so a renamed
    // id shows up when the page is built, not on the first click.
    target.mFinnishSelected = Utils.findRequiredViewAsType(source, R.id.finnishSelected, "field 'mFinnishSelected'", LompsaImageView.class);
    target.mEnglishSelected = Utils.findRequiredViewAsType(source, R.id.englishSelected, "field 'mEnglishSelected'", LompsaImageView.class);
    target.mSwedishSelected = Utils.findRequiredViewAsType(source, R.id.swedishSelected, "field 'mSwedishSelected'", LompsaImageView.class);
    View view;
    // This view backs both a field and a click handler, so it is found once, cast to Button for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.languageChangeButton, "field 'mLanguageChangeButton' and method 'onLanguageChange'");
    target.mLanguageChangeButton = Utils.castView(view, R.id.languageChangeButton, "field 'mLanguageChangeButton'", Button.class);
    view2131361959 = view;
    // The debouncing listener ignores taps that arrive while an earlier click is still being
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLanguageChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarHeaderRightContainer, "method 'onHeaderRightClicked'");
    view2131362879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeaderRightClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.finnishRadioButton, "method 'onFinnishClicked'");
    view2131362271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinnishClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.englishRadioButton, "method 'onEnglishClicked'");
    view2131362272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnglishClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.swedishRadioButton, "method 'onSwedishClicked'");
    view2131362273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwedishClicked();
      }
    });
  }
}
