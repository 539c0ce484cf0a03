/*
 * Click handler for one template row. On a click, it passes that row's template to the adapter's
 * listener, reached through the adapter's static accessor.
 */
package o;

import android.view.View;

final class TemplateClickListener implements View.OnClickListener
{
    final GroupTemplatesAdapter adapter;
    final GroupTemplate template;

    @Override
    public final void onClick(final View view) {
        GroupTemplatesAdapter.getListener(adapter).onTemplateClick(template);
    }

    TemplateClickListener(final GroupTemplatesAdapter adapter, final GroupTemplate template) {
        this.adapter = adapter;
        this.template = template;
    }
}
