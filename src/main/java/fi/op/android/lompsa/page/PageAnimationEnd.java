/*
 * Animation end listener, built by Lombok's required-args constructor, that clears the page's view
 * animation and then runs endAction.
 */
package fi.op.android.lompsa.page;

import lombok.RequiredArgsConstructor;

import o.AnimationHelper;

@RequiredArgsConstructor
final class PageAnimationEnd implements AnimationHelper.EndListener
{
    final Page page;
    final Runnable endAction;

    @Override
    public void onAnimationEnd()
    {
        page.setAnimation(null);
        endAction.run();
    }
}
