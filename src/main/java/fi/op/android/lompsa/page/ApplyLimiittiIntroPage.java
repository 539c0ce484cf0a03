/*
 * Shows a three-slide onboarding carousel before the limiitti application, and its button opens
 * ApplyLimiittiPage. onViewCreated builds the pager when LimitManager already holds settings, or
 * shows the error dialog if no limit was found. Without settings it disables the button and
 * refreshes, and the LimitEvent subscriber then finishes the setup. One Timer at a time moves the
 * carousel after 6 seconds and is restarted on every slide selection. The header, back and button
 * paths all cancel it before leaving.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.pagecontent.LimiittiOnboardingFragment1;
import fi.op.android.lompsa.pagecontent.LimiittiOnboardingFragment3;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaViewPager;
import fi.op.android.lompsa.widget.PDialog;
import fi.op.android.lompsa.widget.ViewPagerPageDotIndicator;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

import common.AnalyticsKeys;
import common.PageNavigator;
import common.ServiceLocator;
import common.ViewPagerAdapter;
import o.AnalyticsTracker;
import o.Layout;
import o.LimitEvent;
import o.LimiittiEvent;
import o.LimitManager;
import o.LimiittiService;

@Layout(R.layout.page_apply_limiitti_onboarding)
public class ApplyLimiittiIntroPage extends Page {

    private TimerTask timerTask;
    /**
     * startAutoScroll cancels the previous Timer before creating a new one, and each tick cancels
     * its own Timer, so every Timer runs its task at most once.
     */
    private Timer timer;

    private LompsaViewPager viewPager;
    private ViewPagerPageDotIndicator pageDotIndicator;
    /**
     * Stays null until setupPager runs; onLimiittiEvent relies on that to know whether the slides
     * exist yet.
     */
    private ViewPagerAdapter contentAdapter;

    public ApplyLimiittiIntroPage(Context context) {
        super(context);
    }

    @Override
    protected final ScrollDirection getScrollDirection() {
        return ScrollDirection.RIGHT_TO_LEFT;
    }

    /**
     * Bound by ApplyLimiittiIntroPage_ViewBinding; it stays disabled while the limit settings are
     * being loaded.
     */
    @BindView(R.id.btn_default) protected LompsaDefaultButton mButton;

    /**
     * The timer is cancelled first so no queued tick moves the pager of a page that is being left.
     */
    @OnClick(R.id.header_navi_right)
    protected void onHeaderRightClicked() {
        if(timer != null) timer.cancel();
        PageNavigator.goBack();
    }

    @Override
    public final boolean showsNavigationBar() {
        return true;
    }

    @Override
    public final boolean onBackPressed() {
        // Returning true marks back as handled; navigation goes through PageNavigator instead of
        // the default handling.
        if(timer != null) timer.cancel();
        PageNavigator.goBack();
        return true;
    }

    @Override
    protected final void onViewCreated(View view) {
        super.onViewCreated(view);
        setScrollLocked(true);
        viewPager = view.findViewById(R.id.vpLimiittiContent);
        pageDotIndicator = view.findViewById(R.id.indicator);
        // The onboarding texts and the result step read the user's limiitti data (DataHolder).
        ServiceLocator.get(LimiittiService.class).start(null);

        // Onboarding data counts as present only when LimitManager holds at least one setting; a
        // null list and an empty list are treated alike.
        boolean isLimiittiDataAvailable = LimitManager.getInstance().settings != null && LimitManager.getInstance().settings.size() > 0;
        // Without data, the button is disabled and the settings loaded again, and the pager is not
        // built here. onLimiittiServiceEnabledEvent later enables the button and builds the pager.
        if(!isLimiittiDataAvailable) {
            setButtonEnabled(false);
            showLoader();
            LimitManager.getInstance().refresh();
            return;
        }

        // The settings are present but no limit was found: the error dialog's OK navigates back,
        // and the pager is never built.
        if(!LimitManager.getInstance().limitFound) {
            showErrorDialog();
            return;
        }

        setupPager();
    }

    /**
     * Hides the loader shown by onViewCreated, then either shows the error dialog or enables the
     * button and builds the pager.
     */
    @Subscribe
    public void onLimiittiServiceEnabledEvent(LimitEvent event) {
        hideLoader();
        // Only no error together with success proceeds; an error, or success=false, shows the
        // error dialog.
        if(event.error != null || !event.success) {
            showErrorDialog();
            return;
        }

        setButtonEnabled(true);
        setupPager();
    }

    /**
     * The user's limiitti data came after the onboarding pages were made: their texts show it now.
     */
    @Subscribe
    public void onLimiittiEvent(LimiittiEvent event) {
        // Before setupPager there are no slides to refresh; the casts rely on positions 0 and 2
        // holding the two onboarding classes, matching setupPager's switch.
        if (contentAdapter != null) {
            ((LimiittiOnboardingFragment1) contentAdapter.instantiateItem(viewPager, 0)).setupText();
            ((LimiittiOnboardingFragment3) contentAdapter.instantiateItem(viewPager, 2)).setupText();
        }
    }

    /**
     * The title and OK button are always set, but the body only when the description string is
     * non-empty; accepting navigates back out of the onboarding.
     */
    private void showErrorDialog() {
        PDialog.Builder builder = PDialog.builder(getContext());
        builder.title = builder.context.getString(R.string.limiitti_error_title);
        String content = getContext().getResources().getString(R.string.limiitti_error_description);
        if (content != null && content.length() != 0) {
            builder.body = content;
        }
        builder.acceptText = builder.context.getString(R.string.btn_ok);
        builder.acceptListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.goBack();
            }
        };
        builder.show();
    }

    /**
     * Slides 0 and 2 are views that need this page, and slide 1 is inflated from a layout. Any
     * other position would give null, but getCount limits positions to 0..2.
     */
    private void setupPager() {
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
                        view = new LimiittiOnboardingFragment1(ApplyLimiittiIntroPage.this);
                        break;
                    case 1:
                        view = View.inflate(getContext(), R.layout.pager_page_limiitti_onboarding_fragment_2, null);
                        break;
                    case 2:
                        view = new LimiittiOnboardingFragment3(ApplyLimiittiIntroPage.this);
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
                // Every selection, whether from the timer or otherwise, restarts the countdown, so
                // each slide gets a full 6 seconds and the carousel keeps looping.
                if(timer != null) timer.cancel();
                startAutoScroll();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(contentAdapter);
        pageDotIndicator.setPager(viewPager);

        // Starts the first countdown; later ones start from onPageSelected.
        startAutoScroll();
    }


    /**
     * The Timer fires once after 6000 ms on its own thread. Its task posts the page change to this
     * view so the pager is only touched on the UI thread.
     */
    private void startAutoScroll() {
        if(timer != null) timer.cancel();
        timer = new Timer();

        timerTask = new TimerTask() {
            @Override
            public void run() {
                ApplyLimiittiIntroPage.this.post(new Runnable() {
                    @Override
                    public void run() {
                        if(timer != null) timer.cancel();
                        // Wraps around. With 3 slides, 0 goes to 1, 1 goes to 2, and 2 (not below
                        // 3 - 1) goes back to 0. The resulting selection schedules the next tick.
                        int currentViewPagerPage = viewPager.getCurrentItem();
                        viewPager.setCurrentItem(
                                currentViewPagerPage < viewPager.getAdapter().getCount() - 1 ? currentViewPagerPage + 1 : 0);
                    }
                });
            }
        };
        timer.schedule(timerTask, 6000);
    }

    /**
     * mutate() gives this button its own drawable state, so the tint does not spread to other
     * views sharing the same background drawable.
     */
    private void setButtonEnabled(boolean enable) {
        mButton.setEnabled(enable);
        if(enable) {
            mButton.getBackground().mutate().setTint(getResources().getColor(R.color.limiitti_apply_button_enabled, null));
        } else {
            mButton.getBackground().mutate().setTint(getResources().getColor(R.color.limiitti_apply_button_disabled, null));
        }
    }

    /**
     * Stops the carousel and sends the analytics event only when analytics is enabled,
     * initialising the tracker just before. It pushes ApplyLimiittiPage, then closes pages of this
     * class 500 ms after the push.
     */
    @OnClick(R.id.btn_default)
    protected void onButtonClicked() {
        if(timer != null) timer.cancel();
        AnalyticsTracker platform = AnalyticsTracker.getInstance();
        Context context = getContext();
        String event = AnalyticsKeys.START_APPLY_ONBOARDING;
        if (AnalyticsKeys.isEnabled()) {
            platform.initialize(context);
            platform.analytics.track(event, null);
        }
        PageNavigator.push(new ApplyLimiittiPage(getContext()));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PageNavigator.closePages(ApplyLimiittiIntroPage.class);
            }
        }, 500);
    }
}
