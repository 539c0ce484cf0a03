/*
 * Connects the page's fields and click handlers to the inflated layout. Each bound field is looked
 * up by id and cast to its type, and the close and accept buttons get debouncing listeners that
 * call the page's handlers.
 */
package fi.op.android.lompsa.page.studentcardimage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page_ViewBinding;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.other.StudentCardPreviewView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class OpiskelijaKorttiPage_ViewBinding extends Page_ViewBinding {
    private OpiskelijaKorttiPage target;
    private View closeButton;
    private View acceptButton;

    /**
     * Runs the base binding first, then fills the page's fields; if a required view is missing or
     * has the wrong type, the lookup fails with a message naming the field or method.
     */
    public OpiskelijaKorttiPage_ViewBinding(final OpiskelijaKorttiPage target, View source) {
        super(target, source);

        this.target = target;

        target.mOpiskelijaPreview = Utils.findRequiredViewAsType(source, R.id.opiskelija_preview, "field 'mOpiskelijaPreview'", StudentCardPreviewView.class);
        target.mOpiskelijaPreviewOverlay = Utils.findRequiredViewAsType(source, R.id.opiskelija_preview_overlay, "field 'mOpiskelijaPreviewOverlay'", ImageView.class);
        target.mOpiskelijaPreviewOverlayInfoTitleText = Utils.findRequiredViewAsType(source, R.id.opiskelija_info_title, "field 'mOpiskelijaPreviewOverlayInfoTitleText'", LompsaTextView.class);
        target.mOpiskelijaPreviewOverlayInfoText = Utils.findRequiredViewAsType(source, R.id.opiskelija_info_text, "field 'mOpiskelijaPreviewOverlayInfoText'", LompsaTextView.class);
        target.mPreviewButtons = Utils.findRequiredViewAsType(source, R.id.preview_buttons, "field 'mPreviewButtons'", LinearLayout.class);

        closeButton = Utils.findRequiredView(source, R.id.buttonClose, "method 'onPreviewCloseClicked'");
        // DebouncingOnClickListener ignores further clicks until the main thread has run again, so
        // a double tap calls the handler only once.
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onPreviewCloseClicked();
            }
        });
        acceptButton = Utils.findRequiredView(source, R.id.buttonAccept, "method 'onPreviewAcceptClicked'");
        acceptButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onPreviewAcceptClicked();
            }
        });
    }
}
