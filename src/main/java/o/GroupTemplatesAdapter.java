/*
 * Shows group templates in a RecyclerView, each row with a localized name, a tinted background and
 * an avatar. Each row layout is inflated into a holder that caches its child views. Each bind then
 * fills that holder from the template at its position. A tap on a row's container goes through a
 * TemplateClickListener to the listener given at construction.
 */
package o;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.paymentgroups.GroupAvatarView;
import fi.op.android.lompsa.widget.LompsaTextView;

import java.util.List;

public final class GroupTemplatesAdapter extends RecyclerView.Adapter
{

    public interface OnTemplateClickListener {
        void onTemplateClick(final GroupTemplate template);
    }

    /**
     * Backing list read by position in onBindViewHolder; getItemCount reports its size.
     */
    private List<? extends GroupTemplate> templates;

    private final OnTemplateClickListener listener;

    /**
     * Static accessor that lets TemplateClickListener reach the private listener field.
     */
    public static final OnTemplateClickListener getListener(final GroupTemplatesAdapter adapter) {
        return adapter.listener;
    }

    public GroupTemplatesAdapter(final List<? extends GroupTemplate> groupTemplates, final OnTemplateClickListener listener) {
        super();
        this.templates = groupTemplates;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(2131558540, parent, false);
        return new TemplateViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder v, final int position) {
        final TemplateViewHolder holder = (TemplateViewHolder)v;
        final GroupTemplate template = (GroupTemplate)this.templates.get(position);
        // Picks the name by locale prefix: "fi_" uses the Finnish name and "sv_" the Swedish one;
        // any other locale falls back to English. For example, "fi_FI" shows names.fi. A template
        // with no names object gets null text.
        final String currentLocale = LocaleUtils.normalize(fi.op.android.lompsa.util.LocalizationUtil.getCurrentLocale().toString());
        if (currentLocale.startsWith("fi_")) {
            final TextView name = holder.name;
            final LocalizedName names = template.names;
            name.setText((names != null) ? names.fi : null);
        }
        else {
            if (currentLocale.startsWith("sv_")) {
                final TextView name2 = holder.name;
                final LocalizedName names2 = template.names;
                name2.setText((names2 != null) ? names2.sv : null);
            }
            else {
                final TextView name3 = holder.name;
                final LocalizedName names3 = template.names;
                name3.setText((names3 != null) ? names3.en : null);
            }
        }
        // The background tint is the template color with alpha set to 32 of 255. For example,
        // "#FF0000" becomes 0x20FF0000. If the color is null or cannot be parsed, an app color
        // resource gets the same alpha.
        int defaultColor = 0;
        try {
            defaultColor = androidx.core.graphics.ColorUtils.setAlphaComponent(Color.parseColor(template.color), 32);
        }
        catch (Exception e) {
            final Resources appResources = Pivo.getContext().getResources();
            defaultColor = androidx.core.graphics.ColorUtils.setAlphaComponent(appResources.getColor(2131099949), 32);
        }
        final Drawable background = holder.container.getBackground();
        // mutate() gives this row's background its own drawable state, so the tint does not spread
        // to other views that share the same drawable.
        final Drawable drawable = background.mutate();
        drawable.setTint(defaultColor);
        // The avatar view gets its id, icon and color from the template through a new GroupInfo.
        final GroupInfo groupInfo = new GroupInfo();
        groupInfo.id = template.id;
        groupInfo.icon = template.icon;
        groupInfo.color = template.color;
        holder.avatar.set(groupInfo);
        // Each bind installs a new listener tied to this template, so a recycled row reports the
        // template it now shows.
        holder.container.setOnClickListener(new TemplateClickListener(this, template));
    }

    @Override
    public final int getItemCount() {
        return this.templates.size();
    }

    /**
     * Looks up the name, avatar and container views once per inflated row, so binding does not
     * search the view tree again.
     */
    public final class TemplateViewHolder extends RecyclerView.ViewHolder
    {
        LompsaTextView name;
        GroupAvatarView avatar;
        ConstraintLayout container;

        public TemplateViewHolder(final View view) {
            super(view);
            final View viewById = view.findViewById(2131362744);
            name = (LompsaTextView)viewById;
            final View viewById2 = view.findViewById(2131362743);
            avatar = (GroupAvatarView)viewById2;
            final View viewById3 = view.findViewById(2131362248);
            container = (ConstraintLayout)viewById3;
        }
    }
}
