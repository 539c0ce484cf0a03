/*
 * A page that can be dismissed and that hosts one ModifyFavoritesSelectionContent filling its root
 * container. Once the view exists, onViewCreated locks scrolling, dims the background by a factor
 * of 0.8, builds the content with this page as its owner, and passes it to setContent. The close
 * button and the back press both end in PageNavigator.goBack. A ContactsLoadedEvent delivered
 * through EventBus refreshes the stored content, so that handler depends on onViewCreated having
 * already stored it.
 */
package fi.op.android.lompsa.page.modifyFavorites;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.pagecontent.PageContent;

import common.PageNavigator;
import o.ContactsRepository;
import o.Layout;
import org.greenrobot.eventbus.Subscribe;

@Layout(2131558600)
public final class ModifyFavoritesPage extends Page {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Assigned in onViewCreated and read by the contacts event handler, which calls refreshContent
     * on it.
     */
    public ModifyFavoritesSelectionContent selectionContent;
    @BindView(2131362527)
    public FrameLayout mRootContainer;

    public ModifyFavoritesPage(Context context) {
        super(context);
    }

    public final void setMRootContainer(FrameLayout mRootContainer) {
        this.mRootContainer = mRootContainer;
    }

    public final void setModifyFavoritesSelectionContent(ModifyFavoritesSelectionContent content) {
        this.selectionContent = content;
    }

    public final int getPageType() {
        return 0;
    }

    @Override // fi.op.android.lompsa.page.Page
    public final boolean isDismissible() {
        return true;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(byte b) {
            this();
        }
    }

    @Override // fi.op.android.lompsa.page.Page
    public final void onViewCreated(View view) {
        super.onViewCreated(view);
        setScrollLocked(true);
        setBackgroundDimFactor(0.8f);
        ModifyFavoritesSelectionContent modifyFavoritesSelectionContent = new ModifyFavoritesSelectionContent(this);
        this.selectionContent = modifyFavoritesSelectionContent;
        // The content is stored in the field before setContent, so the event handler can reach the
        // same instance that was added to the view.
        setContent(modifyFavoritesSelectionContent);
    }

    public final void setContent(PageContent pageContent) {
        // setContent reads mRootContainer, which the view binding assigns. MATCH_PARENT in both
        // dimensions makes the content cover the whole container, and initialize is only called
        // once the content has been added.
        this.mRootContainer.addView(pageContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pageContent.initialize();
    }

    @OnClick
    public final void onCloseClicked() {
        // The click takes the same path as the back key, so both close the page through one
        // navigation call.
        onBackPressed();
    }

    @Override // fi.op.android.lompsa.page.Page
    public final boolean onBackPressed() {
        PageNavigator.goBack();
        // Returning true reports the back press as handled.
        return true;
    }

    @Subscribe
    public final void onPivoContactsChangedEvent(ContactsRepository.ContactsLoadedEvent event) {
        this.selectionContent.refreshContent();
    }
}
