/*
 * Holds a tab's position, label, texts, links, TabViewType and TabViewVisibility in
 * package-private fields, without any behaviour.
 */
package o;

import fi.op.android.lompsa.data.enums.TabViewType;
import fi.op.android.lompsa.data.enums.TabViewVisibility;

public class ReportData {

    int position;
    String label;
    String iconUrl;
    TabViewType type;
    String title;
    String description;
    String subtitle;
    String url;
    TabViewVisibility visibility;

}
