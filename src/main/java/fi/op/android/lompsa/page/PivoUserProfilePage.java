package fi.op.android.lompsa.page;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.pagecontent.PageContent;
import fi.op.android.lompsa.pagecontent.UserProfileFragment;

import shared.Navigator;
import shared.PageLayout;

/**
 * Hosts a UserProfileFragment filling mRootContainer, with page scrolling locked.
 */
@PageLayout(layout = 2131558702)
public class PivoUserProfilePage extends Page {

    @BindView
    protected FrameLayout mRootContainer;
    private String title = "";

    public PivoUserProfilePage(Context context) {
        super(context);
    }

    /**
     * The byte argument is never read; it only selects this overload. This constructor passes null
     * as the second super argument.
     */
    public PivoUserProfilePage(Context context, byte ignored) {
        super(context, null);
    }

    @Override
    protected final void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        setScrollLocked(true);
        setContent(new UserProfileFragment(this));
    }

    /**
     * Adds the content at full size before calling onAttached, so the content is already in the
     * hierarchy when notified. Each call adds another child.
     */
    public void setContent(PageContent content) {
        mRootContainer.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        content.onAttached();
    }

    @Override
    protected final Direction getDirection() {
        return Direction.RIGHT_TO_LEFT;
    }

    @Override
    public final boolean onBackPressed() {
        Navigator.goBack();
        return true;
    }

    @OnClick
    protected void onHeaderLeftClicked() {
        Navigator.goBack();
    }

    @Override
    public final void onPageShown() {
        super.onPageShown();
    }

    @Override
    protected final PageTitle getTitle(Context context) {
        return null;
    }

    @Override
    public final boolean hasCloseButton() {
        return false;
    }
}
