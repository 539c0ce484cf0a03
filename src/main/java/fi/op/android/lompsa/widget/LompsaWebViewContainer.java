/*
 * A FrameLayout that stacks a LompsaWebView, a Lottie spinner, a thin line progress bar and an
 * error view, and shows load progress in one of three styles. setProgress takes values from 0 to
 * 100 and is called by LompsaWebChromeClient. It either drives the spinner or animates the line's
 * width toward that percent of the container width over 300 ms using a CountDownTimer.
 * setErrorText hides the WebView and the line, then shows the message. All children are created in
 * init before any style or progress call can reach them.
 */
package fi.op.android.lompsa.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import fi.op.android.lompsa.R;

import common.DisplayUtils;

public class LompsaWebViewContainer extends FrameLayout {

    public enum ProgressStyle {
        HIDDEN,
        SPINNER,
        LINE
    }

    /**
     * Public so owners can load pages into it directly; it is created in init with the
     * WebViewStyle theme.
     */
    public transient LompsaWebView webView;
    private transient View spinnerView;
    /**
     * Package-private. It is 3 dp tall, and its layout width is the animated value, starting at 0.
     */
    transient View lineProgressBar;
    private transient View errorView;
    private transient TextView errorText;

    /**
     * Read by setProgress on every call; init sets it to LINE before any progress can arrive.
     */
    private ProgressStyle progressStyle;

    public LompsaWebViewContainer(Context context) {
        super(context);
        init();
    }

    public LompsaWebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LompsaWebViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint("InflateParams")
    private void init() {
        // Only the WebView gets the themed context; the other children use the plain one.
        Context context = new ContextThemeWrapper(getContext(), R.style.WebViewStyle);

        webView = new LompsaWebView(context);
        // Added first, so it sits at the bottom of the stack and the spinner, line and error view
        // draw over it.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        spinnerView = inflater.inflate(R.layout.webview_spinner, null);
        addView(spinnerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        lineProgressBar = new View(getContext());
        lineProgressBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Heffa35blue));
        lineProgressBar.setVisibility(View.INVISIBLE);
        // Width 0 makes the line start empty; postLineAnimation grows this width.
        LayoutParams params = new LayoutParams(0, (int) DisplayUtils.dpToPx(3));
        addView(lineProgressBar, params);

        // Makes the line VISIBLE at width 0 and hides the spinner, so the first progress report
        // animates the line.
        setProgressIndicatorStyle(ProgressStyle.LINE);

        errorView = inflater.inflate(R.layout.webview_error, null);
        // Only the inner error_layout is hidden here; errorView itself is added with the
        // visibility it was inflated with.
        errorView.findViewById(R.id.error_layout).setVisibility(View.GONE);
        errorText = (TextView) errorView.findViewById(R.id.errorText);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setProgressIndicatorStyle(ProgressStyle style) {
        progressStyle = style;

        // HIDDEN sets the line to GONE, which also keeps setProgress from animating it until
        // another style is chosen.
        switch (progressStyle) {
            case HIDDEN:
                lineProgressBar.setVisibility(View.GONE);
                spinnerView.setVisibility(View.GONE);
                break;
            case SPINNER:
                spinnerView.setVisibility(View.VISIBLE);
                lineProgressBar.setVisibility(View.GONE);
                break;

            case LINE:
                spinnerView.setVisibility(View.GONE);
                lineProgressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    CountDownTimer animationTimer;

    public void setProgress(final int progress) {
        switch (progressStyle) {
            case HIDDEN:
                break;
            case SPINNER:
                lineProgressBar.setVisibility(View.GONE);

                LottieAnimationView spinner = (LottieAnimationView) spinnerView.findViewById(R.id.animation_view);

                // A value of 100 marks a finished load: the animation stops and the spinner hides.
                // Any other value shows it.
                if (progress == 100) {
                    spinner.cancelAnimation();
                    spinnerView.setVisibility(View.GONE);
                } else {
                    spinnerView.setVisibility(View.VISIBLE);
                    // Start the animation only when it is not already running
                    if (!spinner.isAnimating()) {
                        if (spinner.isShown()) {
                            spinner.playAnimation();
                        } else {
                            // start once the spinner becomes visible
                            spinner.playAnimation();
                        }
                    }
                }

                break;
            case LINE:
                spinnerView.setVisibility(View.GONE);

                // A GONE line, as after HIDDEN or setErrorText, is left untouched.
                if (lineProgressBar.getVisibility() == View.GONE) {
                    break;
                }
                postLineAnimation(progress);
                break;
        }

        // Runs after the switch for every style, so under LINE the animation is posted twice. Each
        // posted run cancels the timer started before it, so the later run is the one that
        // animates.
        if (lineProgressBar.getVisibility() != View.GONE) {
            postLineAnimation(progress);
        }
    }

    private void postLineAnimation(final int progress) {
        // The work is queued on the view, so it runs later on the UI thread and reads getWidth()
        // at that time.
        lineProgressBar.post(new Runnable() {
            @Override
            public void run() {
                if (animationTimer != null) {
                    animationTimer.cancel();
                }

                // Starting from the current width lets a new report continue from where an
                // earlier, cancelled animation stopped.
                final int fromWidth = lineProgressBar.getLayoutParams().width;
                // Example: a container 1080 px wide and a progress of 40 give a target of 432 px.
                final int toWidth = (int) (getWidth() * (progress / 100f));

                animationTimer = new CountDownTimer(300, 10) {
                    @Override
                    public void onTick(long l) {
                        // Fraction of the 300 ms already elapsed; with 150 ms left it is 0.5,
                        // halfway from fromWidth to toWidth. This local shadows the progress
                        // parameter only inside onTick, so onFinish still sees the percent.
                        float progress = 1f - (l / 300f);

                        ViewGroup.LayoutParams progressGraphics = lineProgressBar.getLayoutParams();
                        int calculatedWidth = (toWidth - fromWidth);
                        int newWidth = fromWidth + (int) (calculatedWidth * progress);
                        progressGraphics.width = newWidth;
                        lineProgressBar.requestLayout();
                        // Each tick makes the line visible again, undoing the INVISIBLE set when
                        // an earlier load finished.
                        lineProgressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        animationTimer = null;
                        // After a report of 100, the bar hides and resets to width 0, so the next
                        // load grows from the left edge.
                        if (progress == 100) {
                            lineProgressBar.setVisibility(View.INVISIBLE);
                            lineProgressBar.getLayoutParams().width = 0;
                            lineProgressBar.requestLayout();
                        }
                    }
                };
                animationTimer.start();
            }
        });
    }

    public void setProgressColor(final String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without a leading '#'.
        setProgressColor(Color.parseColor(color));
    }

    public void setProgressColor(final int color) {
        lineProgressBar.setBackgroundColor(color);
    }

    /**
     * Each call zeroes the text's top margin and vertical padding. The margin cast needs the
     * text's parent to supply LinearLayout params.
     */
    public void setErrorText(String text) {
        // The line also stays GONE afterwards, so setProgress no longer animates it in LINE style.
        webView.setVisibility(View.GONE);
        lineProgressBar.setVisibility(View.GONE);

        ((LinearLayout.LayoutParams) errorText.getLayoutParams()).topMargin = 0;
        errorText.setPadding(errorText.getPaddingLeft(), 0, errorText.getPaddingRight(), 0);

        errorView.setVisibility(View.VISIBLE);
        errorText.setText(text);
    }
}
