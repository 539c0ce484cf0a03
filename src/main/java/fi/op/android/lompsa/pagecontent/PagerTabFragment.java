/*
 * Page content meant as a pager tab, which must also handle LompsaScrollView scroll callbacks and
 * keeps a caption set by setTabText.
 */
package fi.op.android.lompsa.pagecontent;

import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.widget.LompsaScrollView;

public abstract class PagerTabFragment extends PageContent implements LompsaScrollView.ScrollingListener {
    protected String tabText;

    protected PagerTabFragment(Page page) {
        super(page);
    }

    public void setTabText(String tabText) {
        this.tabText = tabText;
    }
}
