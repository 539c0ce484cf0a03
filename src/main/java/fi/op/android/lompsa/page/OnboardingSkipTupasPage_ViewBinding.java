/*
 * Binds OnboardingSkipTupasPage after the base spinner fields are filled: the continue button is
 * looked up by id and tied to onContinueClicked.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import fi.op.android.lompsa.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OnboardingSkipTupasPage_ViewBinding extends Page_ViewBinding
{
  private OnboardingSkipTupasPage target;

  private View continueView;

  public OnboardingSkipTupasPage_ViewBinding(OnboardingSkipTupasPage target, View view)
  {
    super(target, view);

    this.target = target;

    // Throws if the layout has no continue_button, naming the target method in the message.
    continueView = Utils.findRequiredView(view, R.id.continue_button, "method 'onContinueClicked'");
    // Debounced so a fast double tap calls goBack only once.
    continueView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public final void doClick(View p0)
      {
        target.onContinueClicked();
      }
    });
  }
}
