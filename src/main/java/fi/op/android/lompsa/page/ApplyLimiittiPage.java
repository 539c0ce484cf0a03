/*
 * Hosts the three-step limiitti application in a pager that ignores touch and key input. Steps
 * change only through goToStep2, goToStep3 and the back handling, each applied 200 ms later by a
 * runnable posted on the pager. The email given to setEmail is passed to step 1 or step 2 whenever
 * that step is selected. While applyInProgress is true, back and the header button do nothing.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.pagecontent.ApplyLimiittiStep1Fragment;
import fi.op.android.lompsa.pagecontent.ApplyLimiittiStep2Fragment;
import fi.op.android.lompsa.pagecontent.ApplyLimiittiStep3Fragment;
import fi.op.android.lompsa.widget.LompsaViewPager;

import common.PageNavigator;
import common.ViewPagerAdapter;
import o.Layout;

@Layout(R.layout.page_apply_limiitti)
public class ApplyLimiittiPage extends Page {
    protected LompsaViewPager viewPager;
    protected ViewPagerAdapter contentAdapter;
    private String email;
    /**
     * Set through setApplyInprogress; while true, leaving the page by back or the header button is
     * blocked.
     */
    private boolean applyInProgress = false;

    public ApplyLimiittiPage(Context context) {
        super(context);
    }

    public void setApplyInprogress(boolean applyInprogress) {
        this.applyInProgress = applyInprogress;
    }

    @Override
    protected final ScrollDirection getScrollDirection() {
        return ScrollDirection.RIGHT_TO_LEFT;
    }

    @Override
    public final boolean showsNavigationBar() {
        return true;
    }

    @OnClick(R.id.header_navi_right)
    protected void onHeaderRightClicked() {
        // On the middle step (index 1 of 3) the pager returns to step 0 after 200 ms. On the first
        // or last step the page closes instead, so the result step never leads back into the form.
        if(applyInProgress) return;
        if(viewPager != null && viewPager.getCurrentItem() != 0 && viewPager.getCurrentItem() != viewPager.getAdapter().getCount() - 1) {
            viewPager.postDelayed(new PageSwitchRunnable(this, viewPager.getCurrentItem() - 1), 200L);
        } else {
            PageNavigator.closePages(ApplyLimiittiPage.class);
        }
    }

    @Override
    protected final void onViewCreated(View view) {
        super.onViewCreated(view);
        setScrollLocked(true);
        viewPager = view.findViewById(R.id.limiitti_apply_page_viewpager);

        contentAdapter = new ViewPagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public View instantiateItem(int position) {
                View view = null;
                switch (position) {
                    case 0:
                        view = new ApplyLimiittiStep1Fragment(ApplyLimiittiPage.this);
                        break;
                    case 1:
                        view = new ApplyLimiittiStep2Fragment(ApplyLimiittiPage.this);
                        break;
                    case 2:
                        view = new ApplyLimiittiStep3Fragment(ApplyLimiittiPage.this);
                        break;
                }
                return view;
            }
        };
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        // Looks up the selected step's view through the adapter and casts it by
                        // position to match instantiateItem's switch; position 2 receives no
                        // email.
                        ApplyLimiittiStep1Fragment step1 = (ApplyLimiittiStep1Fragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
                        step1.setupEmail(email);
                        break;
                    case 1:
                        ApplyLimiittiStep2Fragment step2 = (ApplyLimiittiStep2Fragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
                        step2.setupEmail(email);
                        break;
                    default:
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With touch and key events off, only the posted runnables can move between steps.
        viewPager.setTouchesAllowed(false);
        viewPager.setEnableKeyEvents(false);
        viewPager.setAdapter(contentAdapter);
    }

    @Override
    public final boolean onBackPressed() {
        // Consumed without action while an application is running.
        if (applyInProgress) {
            return true;
        }
        if(viewPager != null && viewPager.getCurrentItem() != 0 && viewPager.getCurrentItem() != viewPager.getAdapter().getCount() - 1) {
            viewPager.postDelayed(new PageSwitchRunnable(this, viewPager.getCurrentItem() - 1), 200L);
        } else {
            PageNavigator.closePages(ApplyLimiittiPage.class);
        }
        // Always true: this method decides every back press, with the same step rules as the
        // header button.
        return true;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public final void goToStep2(int state) {
        // Moves to position 1 after 200 ms; the state argument is not passed on.
        viewPager.postDelayed(new PageSwitchRunnable(this, 1), 200L);
    }

    public final void goToStep3(int state) {
        // Passes state through to step 3's setupUI once the pager is on position 2.
        viewPager.postDelayed(new GoToStep3Runnable(this, 2, state), 200L);
    }

    public final LompsaViewPager getViewPager() {
        return this.viewPager;
    }

    public final int getCurrentStep() {
        // Zero-based: 0 to 2 for the three steps.
        return viewPager.getCurrentItem();
    }

}
