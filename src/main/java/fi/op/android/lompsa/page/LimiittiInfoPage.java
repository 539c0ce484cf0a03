/*
 * Fills a loader-covered container with the step 2 or step 3 limit application fragment once the
 * needed data is in. Content is built when showStep3 is set and the limit is enabled, or when the
 * limit is enabled and the service data has arrived. Each flag is set either by a synchronous
 * check in onViewCreated or later by an EventBus event. If the limit is not active, a dialog
 * offers only a way back.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.pagecontent.ApplyLimiittiStep2Fragment;
import fi.op.android.lompsa.pagecontent.ApplyLimiittiStep3Fragment;
import fi.op.android.lompsa.pagecontent.PageContent;
import fi.op.android.lompsa.widget.PDialog;

import org.greenrobot.eventbus.Subscribe;

import common.PageNavigator;
import common.ServiceLocator;
import o.BaseModel;
import o.Layout;
import o.LimiittiData;
import o.LimiittiEvent;
import o.LimiittiService;
import o.LimitEvent;
import o.LimitManager;

/**
 * Info page that will display one of steps with message if yet feature is not supported
 */

@Layout(R.layout.page_nofooter)
public class LimiittiInfoPage extends Page {
    @BindView(R.id.page_nofooter_container) protected FrameLayout mRootContainer;

    /**
     * Fixed at construction. When it is true, only the LimitManager check gates the content, and
     * the LimiittiService result is never looked at.
     */
    private boolean showStep3 = false;
    private PageContent content;

    /**
     * These two gates are set independently. Whichever is set second triggers showContent when
     * step 2 is in use.
     */
    private boolean limiittiEnabled = false;
    private boolean eventReceived = false;

    public LimiittiInfoPage(Context context) {
        super(context);
    }

    /**
     * @param showStep3 Use step 3 or step 2 page
     */
    public LimiittiInfoPage(Context context, boolean showStep3) {
        super(context);
        this.showStep3 = showStep3;
    }

    @Override
    protected final void onViewCreated(final View rootView) {
        super.onViewCreated(rootView);
        final LimitManager session = LimitManager.getInstance();
        // Empty or missing settings mean the limit state is not yet known. The refresh is started
        // here, and the outcome is handled in onLimiittiServiceEnabledEvent.
        if (session.settings == null || session.settings.size() <= 0) {
            showLoader();
            LimitManager.getInstance().refresh();
        } else if (LimitManager.getInstance().limitFound) {
            limiittiEnabled = true;
            if (showStep3 || (true && eventReceived)) showContent();
        }
        else {
            showNotActiveDialog();
        }
        // Step 3 needs no service data, so it stops here and skips the loader and service start
        // below.
        if (showStep3) return;
        LimiittiService service = ServiceLocator.get(LimiittiService.class);
        showLoader();
        // A WAITING service is started. A READY service is used only if it holds a positive limit.
        // In any other state the page keeps its loader and waits for onLimiittiEvent.
        if (service.getState() == BaseModel.State.WAITING) {
            service.start(null);
        }
        else if (service.getState() == BaseModel.State.READY) {
            LimiittiData data = service.getResult();
            // A missing limit or one of 0 counts as no usable result, so the service is started
            // again. For example, amount 0 restarts it, while amount 500 marks the data as
            // received.
            if (data.limit == null || !(data.limit.amount > 0)) {
                service.start(null);
            }
            else {
                eventReceived = true;
                if (showStep3 || (true && limiittiEnabled)) showContent();
            }
        }
    }

    /**
     * Adds the fragment to fill the whole container and initializes it before keeping it as the
     * current content. It then hides the loader, which is the only place the data loading ends.
     */
    public void setContent(PageContent content) {
        mRootContainer.addView(content, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        content.initialize();
        this.content = content;
        // Only the step 2 fragment takes the contact email from the service result, and only when
        // contact info is present.
        if (!showStep3) {
            LimiittiData data = ServiceLocator.get(LimiittiService.class).getResult();
            if (data.contactInfo != null) {
                String email = data.contactInfo.email;
                if (content instanceof ApplyLimiittiStep2Fragment) {
                    ((ApplyLimiittiStep2Fragment) this.content).setupEmail(email);
                }
            }
        }
        hideLoader();
    }

    @Override
    protected final PageTitle createTitle(Context context) {
        return null;
    }

    private void showContent() {
        setContent(showStep3 ? new ApplyLimiittiStep3Fragment(this, (byte) 0)
                : new ApplyLimiittiStep2Fragment(this, (byte) 0));
    }

    /**
     * A failed or unsuccessful refresh shows the not-active dialog. A success sets the enabled
     * gate and builds content if the other gate allows it.
     */
    @Subscribe
    public void onLimiittiServiceEnabledEvent(LimitEvent event) {
        hideLoader();
        if (event.error == null && event.success) {
            // No error
            limiittiEnabled = true;
            if (showStep3 || (true && eventReceived)) showContent();
        }
        else {
            showNotActiveDialog();
        }
    }

    private void showNotActiveDialog() {
        PDialog.Builder builder = PDialog.builder(getContext());
        builder.title = builder.context.getString(R.string.page_limiitti_notactive_title);
        String content = getContext().getResources().getString(R.string.page_limiitti_notactive_content);
        // The body is set only for a non-empty string; otherwise the builder keeps its default
        // body.
        if (content != null && content.length() != 0) {
            builder.body = content;
        }

        final LimiittiInfoPage page = this;

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.goBack();
            }
        };
        builder.acceptText = builder.context.getString(R.string.page_limiitti_notactive_primary);
        builder.acceptListener = listener;
        builder.show();
    }

    /**
     * The content == null check stops a repeated event from adding a second fragment on top of the
     * first.
     */
    @Subscribe
    public void onLimiittiEvent(LimiittiEvent ev) {
        eventReceived = true;
        if (content == null && (showStep3 || (true && limiittiEnabled))) showContent();
    }
}
