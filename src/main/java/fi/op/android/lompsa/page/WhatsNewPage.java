/*
 * Shows an update announcement page built from an UpdateInfo passed to the constructor.
 * onViewCreated picks the title, body and button label for the current locale, applies text
 * alignment, loads an optional image and hides the action button when it has no URL or label;
 * missing text or any exception there is only logged through reportError. A layout listener then
 * calls updateScrollState, which stores isScrollable and contentOffset; a task run 300 ms later
 * reads them to pad short content toward the vertical center. Each button ends in
 * PageNavigator.goBack, and the action button first tries to open its URL.
 */
package fi.op.android.lompsa.page;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaNestedScrollView;
import fi.op.android.lompsa.widget.LompsaTextView;

import common.Logger;
import common.PageNavigator;
import common.ViewAnimations;
import fi.op.android.lompsa.util.LocalizationUtil;
import o.Layout;
import o.ImageLoader;
import o.ImageRequest;
import o.ImageOptions;
import o.LocaleUtils;
import o.UpdateInfo;

@Layout(R.layout.page_whatsnew)
public class WhatsNewPage extends Page {

    /**
     * Read only in onViewCreated; if it is null, the first access throws inside the try and is
     * only logged.
     */
    private UpdateInfo pageData;
    @BindView(R.id.page_tv_whats_new_title) protected LompsaTextView mTitle;
    @BindView(R.id.page_tv_whats_new_text) protected LompsaTextView mText;
    @BindView(R.id.page_btn_whats_new_action_button) protected Button mActionButton;
    @BindView(R.id.page_btn_whats_new_close_button) protected Button mCloseButton;
    @BindView(R.id.page_iv_whats_new_image) protected LompsaImageView mImageView;
    @BindView(R.id.page_cl_whats_new) protected ConstraintLayout mCl;
    @BindView(R.id.page_cl_whats_new_scrollview_content) protected ConstraintLayout mClScrollViewContent;
    @BindView(R.id.page_ns_whats_new) protected LompsaNestedScrollView mNSScrollView;
    @BindView(R.id.scroll_down) protected LompsaImageView mScrollDown;

    /**
     * Written by updateScrollState on every layout pass and read once by the delayed centering
     * task, so the task sees whatever the last completed layout stored.
     */
    private boolean isScrollable = false;
    private int contentOffset = 0;
    /**
     * Set only when the action button is shown, so onActionClicked opens nothing otherwise.
     */
    private String actionUrl;

    public WhatsNewPage(@NonNull final Context context, final UpdateInfo data) {
        super(context);
        pageData = data;
    }

    @Override
    protected final void onViewCreated(@NonNull final View view) {
        super.onViewCreated(view);

        setBackgroundDimFactor(0.6f);

        setPageColor(getResources().getColor(android.R.color.transparent, null));
        setScrollLocked(true);
        try {
            if (pageData.titles != null && pageData.bodies != null) {
                // Pick title, text and button label by language
                String buttonLabel = "";
                final String language =
                        LocaleUtils.normalize(LocalizationUtil.getCurrentLocale().toString());
                String title, text;
                // The normalized locale string picks the language, e.g. "fi_FI" takes the Finnish
                // fields, "sv_SE" the Swedish ones, and "en_US" or any other value falls back to
                // English. If buttonLabels is null, buttonLabel stays empty, which later hides the
                // action button.
                if (language.startsWith("fi_")) {
                    title = pageData.titles.finnish;
                    text  = pageData.bodies.finnish;
                    if (pageData.buttonLabels != null) {
                        buttonLabel = pageData.buttonLabels.finnish;
                    }
                } else if (language.startsWith("sv_")) {
                    title = pageData.titles.swedish;
                    text  = pageData.bodies.swedish;
                    if (pageData.buttonLabels != null) {
                        buttonLabel = pageData.buttonLabels.swedish;
                    }
                } else {
                    title = pageData.titles.english;
                    text  = pageData.bodies.english;
                    if (pageData.buttonLabels != null) {
                        buttonLabel = pageData.buttonLabels.english;
                    }
                }

                // Set title and body gravity
                boolean defaultGravity = pageData.titleGravity == null
                                      || pageData.titleGravity.length() == 0;
                // Only "left" and "right" are recognised; null, empty or
                // any other value centers. START and END follow layout direction, so "left" aligns
                // to the right in right-to-left locales.
                int titleGravity = Gravity.CENTER;
                if (!defaultGravity) {
                    if (pageData.titleGravity.equals("left")) {
                        titleGravity = Gravity.START;
                    } else if (pageData.titleGravity.equals("right")) {
                        titleGravity = Gravity.END;
                    } else {
                        titleGravity = Gravity.CENTER;
                    }
                }

                // Body alignment follows the same rules as the title alignment above.
                defaultGravity = pageData.textGravity == null
                                || pageData.textGravity.length() == 0;
                int textGravity = Gravity.CENTER;
                if (!defaultGravity) {
                    if (pageData.textGravity.equals("left")) {
                        textGravity = Gravity.START;
                    } else if (pageData.textGravity.equals("right")) {
                        textGravity = Gravity.END;
                    } else {
                        textGravity = Gravity.CENTER;
                    }
                }
                mTitle.setText(title);
                mTitle.setGravity(titleGravity);
                mText.setText(text);
                mText.setGravity(textGravity);

                // Load image
                if (!(pageData.imageUrl == null || pageData.imageUrl.length() == 0)) {
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    // getDimension returns pixels as a float and the int cast truncates it before
                    // Math.round, so 240.7 becomes 240.
                    int w = Math.round(
                            (int) getResources().getDimension(R.dimen.image_whats_new_page_width));
                    int h = Math.round(
                            (int) getResources().getDimension(R.dimen.image_whats_new_page_height));
                    ImageRequest request = imageLoader.load(pageData.imageUrl);
                    request.options.resize(w, h);
                    ImageRequest builder = request;
                    // Center inside, which is not allowed together with center crop
                    ImageOptions.Builder options = builder.options;
                    // If centerCrop is already set, the exception is caught below and only logged;
                    // the title and text are already shown by then, but the action button setup is
                    // skipped.
                    if (options.centerCrop) {
                        throw new IllegalStateException("Center inside can not be used after calling centerCrop");
                    }
                    options.centerInside = true;
                    builder.into(mImageView, null);
                } else {
                    mImageView.setVisibility(View.GONE);
                }

                // Set action button label
                if (pageData.actionUrl == null
                        || pageData.actionUrl.length() == 0
                        || buttonLabel == null
                        || buttonLabel.length() == 0) {
                    // Hidden when either the URL or the localized label is null or empty.
                    mActionButton.setVisibility(View.GONE);
                } else {
                    mActionButton.setText(buttonLabel);
                    actionUrl = pageData.actionUrl;
                }
            } else {
                reportError();
            }
        } catch (Exception ex) {
            // Any exception from the block above ends here, so views not yet filled keep their
            // layout defaults.
            reportError();
        }

        // Determine scrollability
        mNSScrollView.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is never removed, so the scroll state is recomputed on every
                    // layout pass of the scroll view.
                    updateScrollState(WhatsNewPage.this);
                }
            }
        );
        // Waits 300 ms so a layout pass has normally stored contentOffset; if none has, the offset
        // is 0 and no padding is added. Example: container 800 and content 500 give an offset of
        // 300 and a top padding of 150.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isScrollable) {
                    // Position the content in center
                    mClScrollViewContent.setPadding(0, contentOffset / 2, 0, 0);
                }
            }
        }, 300);

        // Scroll down icon animation
        mNSScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX,
                    int oldScrollY) {
                // Any scroll away from the top fades the scroll-down icon out, and returning to
                // scrollY 0 fades it back in; the visibility checks stop a repeated animation on
                // each scroll event.
                if (scrollY != 0) {
                    if (mScrollDown.getVisibility() == View.VISIBLE) {
                        ViewAnimations.animateVisibility(mScrollDown,
                                                 ViewAnimations.Position.IN_PLACE,
                                                 ViewAnimations.Position.IN_PLACE,
                                                 ViewAnimations.Mode.HIDE_FADING);

                    }
                } else {
                    // Reveal scroll icon
                    if (mScrollDown.getVisibility() != View.VISIBLE) {
                        ViewAnimations.animateVisibility(mScrollDown,
                                                 ViewAnimations.Position.IN_PLACE,
                                                 ViewAnimations.Position.IN_PLACE,
                                                 ViewAnimations.Mode.SHOW_FADING);
                    }
                }
            }
        });

    }
    @Override
    protected final PageTitle createTitle(@NonNull final Context context) {
        return null;
    }

    /**
     * Called from onViewCreated both when titles or bodies are missing and when filling the views
     * throws.
     */
    public static void reportError() {
        Logger.error("WhatsNewPage", "the what's new data could not be shown");
    }

    @OnClick
    public void onActionClicked() {
        // With no URL the link step is skipped, but the page still closes below.
        if (!(actionUrl == null || actionUrl.length() == 0)) {
            try {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl)));
            } catch (ActivityNotFoundException ignored) {
                // No browser: nothing opens the link.
            }
        }

        // goBack runs 200 ms later whether or not an activity was started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PageNavigator.goBack();
            }
        }, 200);
    }

    @OnClick
    public void onCloseClicked() {
        PageNavigator.goBack();
    }

    @OnClick
    public void onNaviCloseClicked() {
        PageNavigator.goBack();
    }

    @Override
    public final void onPageShown() {
        super.onPageShown();

        // Closes the menu if it is open when this page appears.
        final MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
        if (menuPage != null && menuPage.isOpen()) {
            menuPage.closeMenu();
        }
    }

    // Update the state of the scroll view to determine if content scrolling is required.
    public static void updateScrollState(@NonNull WhatsNewPage p) {
        // Both heights are zero until the views are measured; such a pass leaves the stored state
        // unchanged.
        final int containerHeight = p.mNSScrollView.getMeasuredHeight();
        // getMeasuredHeightAndState keeps the measured-state flags in the high bits, so a
        // too-small flag makes this a very large value and marks the content as scrollable.
        final int contentHeight = p.mNSScrollView.getChildAt(0).getMeasuredHeightAndState();
        if (!(containerHeight == 0 || contentHeight == 0)) {
            final int diff = containerHeight - contentHeight;
            // Example: container 600 and content 900 give -300, so the content scrolls and the
            // scroll-down icon fades in; container 800 and content 500 give 300, which is kept as
            // the centering offset.
            if (diff < 0) {
                p.isScrollable = true;
                if (p.mScrollDown.getVisibility() != View.VISIBLE) {
                    ViewAnimations.animateVisibility(p.mScrollDown,
                                             ViewAnimations.Position.IN_PLACE,
                                             ViewAnimations.Position.IN_PLACE,
                                             ViewAnimations.Mode.SHOW_FADING);
                }
            } else {
                p.isScrollable = false;
                p.contentOffset = diff;
            }
        }
    }
}
