/*
 * Handles the reply to the channel request that the notifications page sends. On success the
 * returned channels are added to the page's shared channel list and the list's adapter is told to
 * redraw. On error it shows a dialog built from the error's localized title and description, or
 * lets the error show itself when it has no such block, and then leaves the page. Both paths close
 * the loading dialog the page opened just before sending the request, and onComplete does nothing.
 */
package fi.op.android.lompsa.page;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.PDialog;

import common.PageNavigator;
import common.ProgressDialogs;
import core.ApiClient;
import kotlin.jvm.internal.Intrinsics;
import o.ApiError;
import o.DialogTracker;
import common.ErrorInfo;
import o.NotificationChannelsResponse;

public final class PivoNoticationsPagePreAndroid8$ResponseCallback implements ApiClient.Callback {
    /**
     * Page whose channel list and RecyclerView this callback writes into directly, so the page's
     * views must already be bound when a reply arrives.
     */
    final PivoNoticationsPagePreAndroid8 page;

    PivoNoticationsPagePreAndroid8$ResponseCallback(PivoNoticationsPagePreAndroid8 pivoNoticationsPagePreAndroid8) {
        this.page = pivoNoticationsPagePreAndroid8;
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        Intrinsics.checkNotNullParameter(baseResponse, "response");
        PivoNoticationsPagePreAndroid8.getTag(this.page);
        // The cast requires the reply to be a NotificationChannelsResponse; its channels are
        // appended to, not swapped for, whatever the list already holds.
        this.page.channels.addAll(((NotificationChannelsResponse) baseResponse).channels);
        RecyclerView notitificationChannelsList = this.page.notitificationChannelsList;
        if (notitificationChannelsList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notitificationChannelsList");
        }
        // The page gave this adapter the same list in onViewCreated, so a full data-set change is
        // enough to show the new rows; with no adapter set, the list is filled silently.
        RecyclerView.Adapter<?> adapter = notitificationChannelsList.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // ProgressDialogs.current is static and shared, so a null check guards against no dialog
        // being shown.
        if (ProgressDialogs.current != null) {
            try {
                ProgressDialogs.current.dismiss();
                DialogTracker.remove(ProgressDialogs.current);
            } catch (Exception unused) {
                // Closing the loading dialog is best effort.
            }
        }
    }

    @Override
    public final void onError(ApiError error) {
        Intrinsics.checkNotNullParameter(error, "e");
        PivoNoticationsPagePreAndroid8.getTag(this.page);
        // Only a non-empty title or description is copied onto the dialog builder, so a blank
        // field in the error block leaves that part of the dialog as the builder had it.
        if (error.errorInfo != null) {
            PDialog.Builder builder = PDialog.builder((Context) Pivo.getMainActivity());
            ErrorInfo errorMessageBlock = error.errorInfo;
            Intrinsics.checkNotNullExpressionValue(errorMessageBlock, "e.errorMessageBlock");
            String str = errorMessageBlock.localizedTitle;
            if (!(str == null || str.length() == 0)) {
                builder.title = str;
            }
            ErrorInfo errorMessageBlock2 = error.errorInfo;
            Intrinsics.checkNotNullExpressionValue(errorMessageBlock2, "e.errorMessageBlock");
            String str2 = errorMessageBlock2.localizedDescription;
            if (!(str2 == null || str2.length() == 0)) {
                builder.body = str2;
            }
            builder.show();
        } else {
            // With no error block, the error renders itself on the page currently on top of the
            // navigator.
            error.showError(PageNavigator.getCurrentPage());
        }
        if (ProgressDialogs.current != null) {
            try {
                ProgressDialogs.current.dismiss();
                DialogTracker.remove(ProgressDialogs.current);
            } catch (Exception unused) {
                // Closing the loading dialog is best effort.
            }
        }
        // Every error ends by leaving the page, after the message is shown and the loading dialog
        // is closed.
        PageNavigator.goBack();
    }

    @Override
    public final void onComplete() {
    }
}
