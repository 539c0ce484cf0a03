/*
 * Base for the app's page content views: a FrameLayout that inflates the layout named by its
 * class's @Layout annotation plus a shared loading spinner, binds views and joins the event bus.
 * Subclasses fill in onViewCreated, which runs synchronously inside initialize, and onViewReady,
 * which runs on a later turn of the thread's message loop. When the view leaves the window it
 * unregisters from the bus and drops any subscription.
 */
package fi.op.android.lompsa.pagecontent;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.widget.LompsaLottieAnimationView;

import o.AnnotationLookup;
import o.Layout;

import common.Subscription;
import common.Subscriptions;
import o.EventBus;

public abstract class PageContent extends FrameLayout {
    @BindView(R.id.menu_page_spinner_layout)
    protected ConstraintLayout mSpinnerLayout;
    @BindView(R.id.animation_lottie_spinner)
    protected LompsaLottieAnimationView mSpinner;
    protected final Page page;
    protected Subscription subscription;

    public void onPageDetached() {
    }

    public PageContent(Page page) {
        super(page.getContext());
        this.page = page;
    }

    public final void initialize() {
        // Content must declare @Layout; without it initialize fails before anything is inflated.
        Layout layoutAnnotation = (Layout) AnnotationLookup.find(this, Layout.class);
        if (layoutAnnotation == null) {
            throw new RuntimeException("No @Layout defined for PageContent!");
        }

        LayoutInflater.from(getContext()).inflate(layoutAnnotation.value(), this);
        // The spinner is inflated second, so in this FrameLayout it is drawn above the page
        // layout.
        LayoutInflater.from(getContext()).inflate(R.layout.menu_page_loading_spinner, this);

        // Binding must follow both inflations because the spinner and subclass fields live in
        // those layouts.
        ButterKnife.bind(this, this);
        EventBus.register(this);

        this.onViewCreated(this);

        // new Handler() uses the calling thread's looper, so initialize must be called on a thread
        // that has one, normally the main thread.
        new Handler().post(new Runnable() {
            @Override
            public final void run() {
                onViewReady(PageContent.this);
            }
        });
    }

    public void onViewCreated(View rootView) {
    }

    protected void onViewReady(View rootView) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.onPageDetached();
        EventBus.unregister(this);

        if (subscription != null) {
            Subscriptions.unsubscribe(subscription);
        }
    }

    public void hideSpinner() {
        mSpinner.cancelAnimation();
        mSpinnerLayout.setVisibility(GONE);
    }

    public boolean isSpinnerVisible() {
        return mSpinnerLayout.getVisibility() == View.VISIBLE;
    }

    public final Page getPage() {
        return this.page;
    }

    public void showSpinner() {
        mSpinnerLayout.setVisibility(View.VISIBLE);
        boolean isNotRuning = !mSpinner.isAnimating();

        if (isNotRuning) {
            if (mSpinner.isShown()) {
                mSpinner.playAnimation();
                return;
            }
            // Not shown yet: play as soon as it becomes visible
            mSpinner.playAnimation();
        }
    }
}
