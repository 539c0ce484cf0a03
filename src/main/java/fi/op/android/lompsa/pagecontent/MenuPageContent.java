package fi.op.android.lompsa.pagecontent;

import fi.op.android.lompsa.page.Page;

/**
 * Base class for menu pages. Its constructor unlocks scrolling on the owning page.
 */
public abstract class MenuPageContent extends PageContent {

            public MenuPageContent(Page page) {
                super(page);

                // Keep the page scrollable for menu content
                page.setScrollLocked(false);
            }

}
