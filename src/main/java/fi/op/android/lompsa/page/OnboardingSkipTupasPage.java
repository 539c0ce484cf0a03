package fi.op.android.lompsa.page;

import android.content.Context;

import butterknife.OnClick;

import fi.op.android.lompsa.R;

import common.ColorResolver;
import common.Navigator;
import common.PageLayout;

@PageLayout(layout = R.layout.page_onboarding_skip_tupas)
public class OnboardingSkipTupasPage extends Page
{
  public OnboardingSkipTupasPage(Context context)
  {
    super(context);
  }

  @Override
  protected final int getBackgroundColor()
  {
    return ColorResolver.getColor(getContext(), android.R.color.transparent);
  }

  @Override
  protected final Transition getTransition()
  {
    return Transition.BOTTOM_TO_TOP;
  }

  /**
   * Continue leaves this page the same way as Back does, with no further action.
   */
  @OnClick(R.id.continue_button)
  protected void onContinueClicked()
  {
    Navigator.goBack();
  }

  /**
   * Always allows back navigation to leave this page.
   */
  @Override
  public final boolean canGoBack()
  {
    return true;
  }
}
