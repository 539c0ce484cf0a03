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

import core.AnalyticsEvents;
import core.AnalyticsPlatform;
import core.LimiittiServiceEnabledEvent;
import core.PageContentAdapter;
import core.PageLayout;
import core.PageNavigator;
import core.SessionState;
import core.Subscribe;

@PageLayout(layoutRes = R.layout.page_apply_limiitti_onboarding)
public class ApplyLimiittiIntroPage extends Page {

    private TimerTask timerTask;
    private Timer timer;

    private LompsaViewPager viewPager;
    private ViewPagerPageDotIndicator pageDotIndicator;
    private PageContentAdapter contentAdapter;

    public ApplyLimiittiIntroPage(Context context) {
        super(context);
    }

    @Override
    protected final SlideDirection getSlideDirection() {
        return SlideDirection.RIGHT_TO_LEFT;
    }

    @BindView(R.id.btn_default) protected LompsaDefaultButton mButton;

    @OnClick
    protected void onHeaderRightClicked() {
        PageNavigator.goBack();
    }

    @Override
    public final boolean isNavigationHidden() {
        return false;
    }

    @Override
    public final boolean onBackPressed() {
        PageNavigator.goBack();
        return true;
    }

    @Override
    protected final void onViewCreated(View view) {
        super.onViewCreated(view);
        setScrollLocked(true);
        viewPager = view.findViewById(R.id.vpLimiittiContent);
        pageDotIndicator = view.findViewById(R.id.indicator);

        // Onboarding data counts as present only when SessionState has at least one page; a null
        // list and an empty list are treated alike.
        boolean isLimiittiDataAvailable = SessionState.getInstance().pages != null && SessionState.getInstance().pages.size() > 0;
        // Without data, the button is disabled and the session state cleared, and the pager is not
        // built here. onLimiittiServiceEnabledEvent later enables the button and builds the pager.
        if(!isLimiittiDataAvailable) {
            setButtonEnabled(false);
            setupHeader();
            SessionState.getInstance().clear();
            return;
        }

        // Data is present but the service is disabled, so the error dialog's OK button sends the
        // user back.
        if(!SessionState.getInstance().limiittiEnabled) {
            showErrorDialog();
            return;
        }

        setupPager();
    }

    @Subscribe
    public void onLimiittiServiceEnabledEvent(LimiittiServiceEnabledEvent event) {
        hideLoading();
        // Only a null service together with enabled=true proceeds; any service value, or
        // enabled=false, shows the error dialog.
        if(event.service != null || !event.enabled) {
            showErrorDialog();
            return;
        }

        setButtonEnabled(true);
        setupPager();
    }

    private void showErrorDialog() {
        PDialog.Builder builder = PDialog.create(getContext());
        builder.title = builder.context.getString(R.string.limiitti_error_title);
        String content = getContext().getResources().getString(R.string.limiitti_error_description);
        // An empty or null description leaves the dialog message unset rather than blank.
        if (content != null && content.length() != 0) {
            builder.message = content;
        }
        builder.buttonText = builder.context.getString(R.string.btn_ok);
        builder.buttonListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.goBack();
            }
        };
        builder.show();
    }

    /**
     * There are three fixed onboarding pages. Any position outside 0 to 2 yields a null view, so
     * getCount must match the switch.
     */
    private void setupPager() {
        contentAdapter = new PageContentAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public View createView(int position) {
                View view = null;
                switch (position) {
                    case 0:
                        view = new LimiittiOnboardingFragment1(PageNavigator.getCallbacks());
                        break;
                    case 1:
                        view = View.inflate(getContext(), R.layout.pager_page_limiitti_onboarding_fragment_2, null);
                        break;
                    case 2:
                        view = new LimiittiOnboardingFragment3(PageNavigator.getCallbacks());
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
                if(timer != null) timer.cancel();
                startAutoScroll();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(contentAdapter);
        pageDotIndicator.setPager(viewPager);

        startAutoScroll();
    }


    /**
     * A new Timer is created each time because a cancelled java.util.Timer cannot schedule again.
     */
    private void startAutoScroll() {
        if(timer != null) timer.cancel();
        timer = new Timer();

        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, and posting moves the pager change
                // onto the UI thread.
                ApplyLimiittiIntroPage.this.post(new Runnable() {
                    @Override
                    public void run() {
                        // This is a one-shot advance. The resulting onPageSelected starts the next
                        // countdown.
                        if(timer != null) timer.cancel();
                        int currentViewPagerPage = viewPager.getCurrentItem();
                        // Wraps around. With 3 pages: 0→1, 1→2, 2→0.
                        viewPager.setCurrentItem(
                                currentViewPagerPage < viewPager.getAdapter().getCount() - 1 ? currentViewPagerPage + 1 : 0);
                    }
                });
            }
        };
        timer.schedule(timerTask, 6000);
    }

    private void setButtonEnabled(boolean enable) {
        mButton.setEnabled(enable);
        if(enable) {
            // mutate() keeps the tint from reaching other views that share this background
            // drawable.
            mButton.getBackground().mutate().setTint(getResources().getColor(R.color.limiitti_apply_button_enabled, null));
        } else {
            mButton.getBackground().mutate().setTint(getResources().getColor(R.color.limiitti_apply_button_disabled, null));
        }
    }

    @OnClick
    protected void onButtonClicked() {
        // Stops auto-scroll so the pager does not keep advancing after leaving.
        if(timer != null) timer.cancel();
        AnalyticsPlatform platform = AnalyticsPlatform.getInstance();
        Context context = getContext();
        String event = AnalyticsEvents.START_APPLY_ONBOARDING;
        // The platform is initialized right before each tracked event, and only when tracking is
        // enabled.
        if (AnalyticsEvents.isTrackingEnabled()) {
            platform.initialize(context);
            platform.tracker.trackEvent(event);
        }
        PageNavigator.navigateTo(new ApplyLimiittiPage(getContext()));
        // Runs 500 ms after ApplyLimiittiPage is opened.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PageNavigator.navigateTo(ApplyLimiittiIntroPage.class);
            }
        }, 500);
    }
}
