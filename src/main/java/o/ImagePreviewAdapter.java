/*
 * Binds a list of titled image previews into RecyclerView rows, each showing its image inside a
 * WebView with file and content access switched off. Ordinary images are wrapped in a small HTML
 * page that points at the URL. SVG URLs are downloaded on the AppExecutors default executor and
 * their markup is embedded directly. Each WebView is tagged with the item bound to it, so a
 * download that finishes after the row was recycled is dropped. If the row layout fails to
 * inflate, the failure is logged to Crashlytics and an error dialog is shown on the main activity.
 */
package o;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;

import java.util.List;

public final class ImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewAdapter.ImagePreviewViewHolder> {
    /**
     * Backing list, kept by reference; its size drives getItemCount.
     */
    private List<ImagePreviewItem> items;

    public ImagePreviewAdapter(List<ImagePreviewItem> list) {
        this.items = list;
    }

    @Override
    public final ImagePreviewViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup);
    }

    @Override
    public final void onBindViewHolder(ImagePreviewViewHolder holder, int i) {
        final ImagePreviewItem imagePreviewItem = this.items.get(i);
        holder.titleView.setText(imagePreviewItem.title);
        final WebView view = holder.webView;
        // The tag records which item this WebView currently shows; the SVG callback compares
        // against it to ignore results meant for a recycled row.
        view.setTag(imagePreviewItem);
        WebSettings settings = view.getSettings();
        // Each bind turns off file, file-URL and content access, so the loaded HTML cannot read
        // local files or content providers.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(false);
        // Decided by file extension only: a URL ending in ".svg" takes the download path below,
        // and anything else is shown through an img tag.
        if (!imagePreviewItem.imageUrl.endsWith(".svg")) {
            // The URL is HTML-escaped before it goes into the src attribute, so quotes or
            // ampersands cannot break the markup; the image is vertically centred and 99% wide.
            String data = new StringBuilder("<html><body style=\"height: 100%; position: relative;\"><div><img style=\"position: absolute; display: block; margin: 0; top: 50%; -ms-transform: translateY(-50%); transform: translateY(-50%); width: 99%;\" src=\"").append(TextUtils.htmlEncode(imagePreviewItem.imageUrl)).append("\"></img>").append("</div></body ></html>").toString();
            // loadData treats the page as a data URL body, so the HTML is percent-encoded with
            // Uri.encode to keep characters such as '#' and '%' intact.
            view.loadData(Uri.encode(data), "text/html; charset=utf-8",
                    "utf-8");
            return;
        }
        // SVG images are downloaded and embedded inline so that they can be scaled to the view
        new ContentDownloadTask(new ContentDownloadTask.Callback() {
            @Override
            public final void onFinished() {
            }

            @Override
            public final void onContentLoaded(String str) {
                // The row was rebound to another item during the download; loading this SVG would
                // show it in the wrong row.
                if (view.getTag() != imagePreviewItem) {
                    return;
                }
                // Replaces the leading "<svg" with an opening tag that carries sizing styles and
                // keeps the rest. For example, "<svg width=..." becomes "<svg style=...
                // width=...". Content that does not start with "<svg" is loaded as received.
                if (str.startsWith("<svg")) {
                    String fix = "<svg style=\"display: block; margin: auto; height: 100%; width: 99%; \"".concat(String.valueOf(str.substring(4)));
                    str = new StringBuilder("<html><body><div>").append(fix).append("</div></body></html>").toString();
                }
                view.loadData(Uri.encode(str), "text/html; charset=utf-8",
                        "utf-8");
            }
        }).executeOnExecutor(AppExecutors.getDefault(), imagePreviewItem.imageUrl);
    }

    /**
     * Inflation errors are caught so the failure can be logged and shown to the user in a dialog
     * whose button uses ErrorDialogListener.
     */
    private static ImagePreviewViewHolder createHolder(ViewGroup parent) {
        View view = null;
        try {
            view = LayoutInflater.from(parent.getContext()).inflate(2131558809, parent, false);
        } catch (Exception e) {
            String message = "TupasBanksAdapter" + " " + e.getMessage();
            FirebaseCrashlytics.getInstance().log(message);
            FirebaseCrashlytics.getInstance().recordException(new Exception(message));
            PDialog.Builder builder = PDialog.builder(Pivo.getMainActivity());
            builder.title = builder.context.getString(2131886407);
            builder.message = builder.context.getString(2131886470);
            builder.positiveButtonText = builder.context.getString(2131886319);
            builder.positiveButtonListener = ErrorDialogListener.INSTANCE;
            builder.show();
        }
        return new ImagePreviewViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Closes the main activity held by Pivo.
     */
    static void finishMainActivity() {
        Pivo.getMainActivity().finish();
    }

    /**
     * Caches the WebView and title view found in the row layout so binding does not look them up
     * again.
     */
    public static final class ImagePreviewViewHolder extends RecyclerView.ViewHolder {
        private LompsaTextView titleView;
        private WebView webView;

        public ImagePreviewViewHolder(View view) {
            super(view);
            this.webView = (WebView) view.findViewById(R.id.imageWebView);
            this.titleView = (LompsaTextView) view.findViewById(R.id.itemTitle);
        }
    }
}
