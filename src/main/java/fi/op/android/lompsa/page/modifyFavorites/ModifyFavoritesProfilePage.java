/*
 * A dismissible profile variant of the favorites page, wired the same way. onViewCreated locks
 * scrolling, sets the background dim factor to 0.8, creates a ModifyFavoritesSelectionContent
 * owned by this page, stores it, then adds it to the full-size root container and initializes it.
 * The back arrow click and the system back press both go to PageNavigator.goBack. Each
 * ContactsLoadedEvent received through EventBus refreshes the stored content, which is only set
 * after onViewCreated.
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

@Layout(2131558601)
public final class ModifyFavoritesProfilePage extends Page {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Set in onViewCreated and refreshed whenever contacts are reported as loaded.
     */
    public ModifyFavoritesSelectionContent modifyFavoritesSelectionContent;
    @BindView(2131362527)
    public FrameLayout mRootContainer;

    public ModifyFavoritesProfilePage(Context context) {
        super(context);
    }

    public final void setMRootContainer(FrameLayout mRootContainer) {
        this.mRootContainer = mRootContainer;
    }

    public final void setModifyFavoritesSelectionContent(ModifyFavoritesSelectionContent content) {
        this.modifyFavoritesSelectionContent = content;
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
        this.modifyFavoritesSelectionContent = modifyFavoritesSelectionContent;
        // The field is set before the content is attached, so the subscriber refreshes the
        // instance that is actually on screen.
        setContent(modifyFavoritesSelectionContent);
    }

    public final void setContent(PageContent pageContent) {
        // mRootContainer comes from the view binding. The content is sized MATCH_PARENT on both
        // axes and is initialized only after it has been added to the container.
        this.mRootContainer.addView(pageContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pageContent.initialize();
    }

    @OnClick
    public final void onBackArrowClicked() {
        // The back arrow reuses onBackPressed, so there is a single place that handles navigating
        // away.
        onBackPressed();
    }

    @Override // fi.op.android.lompsa.page.Page
    public final boolean onBackPressed() {
        PageNavigator.goBack();
        // true tells the caller that the back press was consumed here.
        return true;
    }

    @Subscribe
    public final void onPivoContactsChangedEvent(ContactsRepository.ContactsLoadedEvent event) {
        this.modifyFavoritesSelectionContent.refreshContent();
    }
}
