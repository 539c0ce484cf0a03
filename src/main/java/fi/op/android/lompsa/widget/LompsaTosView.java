/*
 * Shows a terms row. setContent stores its arguments, inflates the row layout into this view, and
 * fills in the switch button, the body text and the read-more button. Switch changes go to
 * whatever listener is set when they happen, so setListener works before or after setContent. When
 * a URL was given, tapping read-more pushes a PivoReadMorePage with a bundle holding the URL, the
 * page title and the share flag.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.PivoReadMorePage;

import common.PageNavigator;

public class LompsaTosView extends RelativeLayout {
    public LompsaSwitchButton switchButton;
    OnSwitchChangeListener listener;
    String pageTitle;
    private String titleText;
    private String bodyText;
    private String url;
    private String optionalText;
    private boolean initiallyOn;
    boolean shareOption;

    public LompsaTosView(Context context) {
        super(context);
    }

    public LompsaTosView(Context context, AttributeSet set) {
        super(context, set);
    }

    public LompsaTosView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    public void setContent(
            String pageTitle, String titleText, String bodyText, String url,
            String optionalText, boolean initiallyOn, boolean hideSwitch, boolean shareOption) {
        this.pageTitle = pageTitle;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.url = url;
        this.optionalText = optionalText;
        this.initiallyOn = initiallyOn;
        this.shareOption = shareOption;

        // The layout is inflated with this view as parent, so each call adds a fresh copy of it
        // here.
        View root = inflate(getContext(), R.layout.layout_widget_tosview, this);

        switchButton = root.findViewById(R.id.switch_tos);
        switchButton.setFirstLineText(this.titleText);

        // With hideSwitch set, the switch is only made INVISIBLE, so it keeps its space, and no
        // state listener is attached.
        if (!hideSwitch) {
            switchButton.getSwitch().setListener(new Switch.OnStateChangeListener() {
                @Override
                public final void onStateChanged(Switch.State newState) {
                    if (listener != null) {
                        listener.onSwitchChanged(newState);
                    }
                }
            });
            // Any non-null optionalText gives ON whatever initiallyOn says. Only a null
            // optionalText with initiallyOn false gives OFF.
            switchButton.getSwitch().setState(this.optionalText == null && !this.initiallyOn ?
                    Switch.State.OFF : Switch.State.ON);
        } else {
            switchButton.getSwitch().setVisibility(INVISIBLE);
        }

        LompsaTextView tosBodyText = root.findViewById(R.id.text_tos_body);
        tosBodyText.setText(this.bodyText);

        RelativeLayout readMoreButton = root.findViewById(R.id.button_tos_read_more);
        // A null or empty URL leaves the button with no click listener, so taps on it do nothing.
        boolean urlIsBlank = this.url == null || this.url.length() == 0;
        if (!urlIsBlank) {
            readMoreButton.setOnClickListener(new OnClickListener() {
                public final void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The fields are read at click time, so they hold the values from the latest
                    // setContent call.
                    bundle.putString("tos_url", url);
                    bundle.putString("page_title", pageTitle);
                    bundle.putBoolean("share_option", shareOption);

                    PageNavigator.push(
                            new PivoReadMorePage(getContext(), bundle));
                }
            });
        }
    }

    public void setListener(OnSwitchChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(Switch.State newState);
    }
}
