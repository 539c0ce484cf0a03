/*
 * A dismissible page with a transparent background that enters from the bottom. Its continue
 * button does nothing but go back through PageNavigator.
 */
package fi.op.android.lompsa.page;

import android.content.Context;

import butterknife.OnClick;

import fi.op.android.lompsa.R;

import androidx.core.content.ContextCompat;

import common.PageNavigator;
import o.Layout;

@Layout(R.layout.page_onboarding_skip_tupas)
public class OnboardingSkipTupasPage extends Page
{
  public OnboardingSkipTupasPage(Context context)
  {
    super(context);
  }

  @Override
  public final int getBackgroundColor()
  {
    return ContextCompat.getColor(getContext(), android.R.color.transparent);
  }

  @Override
  protected final ScrollDirection getScrollDirection()
  {
    // Makes this page slide in from the bottom edge, unlike the default direction used by other
    // pages.
    return ScrollDirection.BOTTOM_TO_TOP;
  }

  @OnClick(R.id.continue_button)
  protected void onContinueClicked()
  {
    // Continuing just closes this page; it stores and sends nothing.
    PageNavigator.goBack();
  }

  @Override
  public final boolean isDismissible()
  {
    return true;
  }
}
