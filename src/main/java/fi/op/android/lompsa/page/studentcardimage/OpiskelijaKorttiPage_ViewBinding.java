package fi.op.android.lompsa.page.studentcardimage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page_ViewBinding;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.other.StudentCardPreviewView;

import o.getErrorMessage;
import o.setErrorCode;

/**
 * Connects the page's bound fields and click handlers to views found under source.
 */
public class OpiskelijaKorttiPage_ViewBinding extends Page_ViewBinding {
    private OpiskelijaKorttiPage target;
    private View closeButton;
    private View acceptButton;

    public OpiskelijaKorttiPage_ViewBinding(final OpiskelijaKorttiPage target, View source) {
        super(target, source);

        this.target = target;

        // Ids and classes here must match the views in the page layout, since each result is
        // assigned straight into a typed field.
        target.mOpiskelijaPreview = getErrorMessage.RemoteActionCompatParcelizer(source, R.id.opiskelija_preview, "field 'mOpiskelijaPreview'", StudentCardPreviewView.class);
        target.mOpiskelijaPreviewOverlay = getErrorMessage.RemoteActionCompatParcelizer(source, R.id.opiskelija_preview_overlay, "field 'mOpiskelijaPreviewOverlay'", ImageView.class);
        target.mOpiskelijaPreviewOverlayInfoTitleText = getErrorMessage.RemoteActionCompatParcelizer(source, R.id.opiskelija_info_title, "field 'mOpiskelijaPreviewOverlayInfoTitleText'", LompsaTextView.class);
        target.mOpiskelijaPreviewOverlayInfoText = getErrorMessage.RemoteActionCompatParcelizer(source, R.id.opiskelija_info_text, "field 'mOpiskelijaPreviewOverlayInfoText'", LompsaTextView.class);
        target.mPreviewButtons = getErrorMessage.RemoteActionCompatParcelizer(source, R.id.preview_buttons, "field 'mPreviewButtons'", LinearLayout.class);

        // The button views are kept in fields. Each listener captures the final target and
        // forwards the click to the page method named beside its id.
        closeButton = getErrorMessage.read(source, R.id.buttonClose, "method 'onPreviewCloseClicked'");
        closeButton.setOnClickListener(new setErrorCode() {
            @Override
            public final void IconCompatParcelizer() {
                target.onPreviewCloseClicked();
            }
        });
        acceptButton = getErrorMessage.read(source, R.id.buttonAccept, "method 'onPreviewAcceptClicked'");
        acceptButton.setOnClickListener(new setErrorCode() {
            @Override
            public final void IconCompatParcelizer() {
                target.onPreviewAcceptClicked();
            }
        });
    }
}
