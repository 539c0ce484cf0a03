/*
 * Finds the title and currency editor views inside the source view and stores them in the widget's
 * fields; unbind clears both fields and drops the widget reference.
 */
package fi.op.android.lompsa.widget;

import android.view.View;

import butterknife.Unbinder;

import fi.op.android.lompsa.R;

import common.ViewFinder;

public class CurrencyEditorWidget_ViewBinding implements Unbinder {
  private CurrencyEditorWidget target;

  public CurrencyEditorWidget_ViewBinding(CurrencyEditorWidget target, View source) {
    this.target = target;

    target.mTitle = ViewFinder.findRequiredViewAsType(source, R.id.currency_editor_title, "field 'mTitle'", LompsaTextView.class);
    target.mCurrencyEditor = ViewFinder.findRequiredViewAsType(source, R.id.currency_editor_edit, "field 'mCurrencyEditor'", LompsaCurrencyEditText.class);
  }

  @Override
  public void unbind() {
    CurrencyEditorWidget target = this.target;
    // target is cleared before the fields, which are reached through the local copy. This relies
    // on unbind running only once while target is set.
    this.target = null;

    target.mTitle = null;
    target.mCurrencyEditor = null;
  }
}
