/*
 * Shows a mixed list of row models in a RecyclerView, one row per list element. getItemViewType
 * picks a view type constant from the element's class. onCreateViewHolder inflates the same
 * item_remote layout for every type into an ItemViewHolder that caches its child views, and
 * onBindViewHolder fills those views according to the type. The list is read on every call, so its
 * size and order must match what the adapter last reported to RecyclerView.
 */
package o;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;

import java.util.List;

public final class ItemAdapter extends RecyclerView.Adapter {

    /**
     * Elements are expected to be instances of the row model classes tested in getItemViewType;
     * any other element gets type -1.
     */
    private List<Object> items;

    public ItemAdapter(List<Object> items) {
        this.items = items;
    }

    /**
     * Type codes returned by getItemViewType and used as case labels in onBindViewHolder; they
     * work as labels only because each is a final field with a constant initializer.
     */
    public final int viewTypeHeader = 0;
    public final int viewTypeTransfer = 1;
    public final int viewTypeAdd = 2;
    public final int viewTypeItemWithCount = 3;
    public final int viewTypeFooter = 4;
    public final int viewTypeSummary = 5;
    public final int viewTypeEmptyText = 6;
    public final int viewTypeMember = 7;
    public final int viewTypeSpare8 = 8; //Spare
    public final int viewTypeSpare9 = 9;  //Spare
    public final int viewTypeReports = 10;
    public final int viewTypeProvider = 11;


    @Override
    public final int getItemViewType(int position) {
        // The checks run in this order and the first match wins, so a model that is an instance of
        // more than one tested class gets the earlier type.
        if(items.get(position) instanceof HeaderItem)
            return viewTypeHeader;
        if(items.get(position) instanceof TransferItem)
            return viewTypeTransfer;
        if(items.get(position) instanceof ActionItem)
            return viewTypeAdd;
        if(items.get(position) instanceof ItemWithCount)
            return viewTypeItemWithCount;
        if(items.get(position) instanceof FooterItem)
            return viewTypeFooter;
        if(items.get(position) instanceof SummaryItem)
            return viewTypeSummary;
        if(items.get(position) instanceof PlaceholderHolder)
            return viewTypeEmptyText;
        if(items.get(position) instanceof MemberItem)
            return viewTypeMember;
        if(items.get(position) instanceof ReportsItem)
            return viewTypeReports;
        if(items.get(position) instanceof ProviderItem)
            return viewTypeProvider;

        // No case in onBindViewHolder handles -1, so such a row is inflated but left unbound,
        // still showing the layout defaults or a recycled row's content.
        return -1;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used: every type gets the same layout. A recycled holder therefore keeps
        // the title height, gravity, icon and subtitle visibility that another type set, unless
        // the new bind case sets them again.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remote, parent, false));
    }

    /**
     * Looks up the child views once per inflated row, so binding does not search the view
     * hierarchy each time.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        public LompsaImageView iconView;
        public LompsaTextView titleView;
        public LompsaTextView subtitleView;
        public View divider;
        public LompsaImageView actionIcon;
        public LompsaTextView valueView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.icon);
            this.titleView = itemView.findViewById(R.id.title);
            this.subtitleView = itemView.findViewById(R.id.subtitle);
            this.divider = itemView.findViewById(R.id.divier);
            this.actionIcon = itemView.findViewById(R.id.actionIcon);
            this.valueView = itemView.findViewById(R.id.value);
        }
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        ItemViewHolder vh = (ItemViewHolder) holder;

        Object item = items.get(position);


        // Uses the type RecyclerView stored on the holder from getItemViewType for this position,
        // then casts the element to the model class that type was chosen for.
        switch (holder.getItemViewType()) {
            case viewTypeHeader: {
                HeaderItem headerItem = (HeaderItem)item;

                vh.titleView.setText(headerItem.title);

                // Masked value with "x" shown as "*", separated by spaces
                String subtitle = TextFormatter.formatWithSeparator(TextFormatter.mask(headerItem.value).replace("x" , "*"), " ");

                vh.subtitleView.setText(subtitle);
                break;
            }
            case viewTypeTransfer: {
                TransferItem transferItem = (TransferItem)item;

                // Both branches set the same title and make the subtitle visible again, since a
                // recycled holder may have it GONE; only the status text and the ok or warning
                // icon differ.
                if(transferItem.received) {
                    vh.titleView.setText("Siirto");
                    vh.subtitleView.setVisibility(View.VISIBLE);
                    vh.subtitleView.setText(R.string.received);
                    vh.iconView.setImageDrawable(DrawableHelper.getDrawable(Pivo.getContext(), R.drawable.ok_icon));
                }
                else {
                    vh.titleView.setText("Siirto");
                    vh.subtitleView.setVisibility(View.VISIBLE);
                    vh.subtitleView.setText(R.string.provisional);
                    vh.iconView.setImageDrawable(DrawableHelper.getDrawable(Pivo.getContext(), R.drawable.warning_icon));
                }
                break;
            }
            case viewTypeEmptyText: {
                vh.titleView.setText(R.string.noSubItems);

                // With the subtitle GONE, the title alone fills a 46dp row with its text centred
                // vertically; the float from Dimens.dp is cast to int, so any fraction of a pixel
                // is dropped.
                ViewGroup.LayoutParams tvParams = vh.titleView.getLayoutParams();
                tvParams.height = (int)Dimens.dp(46);
                vh.titleView.setLayoutParams(tvParams);
                vh.titleView.setGravity(Gravity.CENTER_VERTICAL);
                vh.subtitleView.setVisibility(View.GONE);

                vh.iconView.setImageDrawable(DrawableHelper.getDrawable(Pivo.getContext(), R.drawable.plus_icon));

                break;
            }
            case viewTypeItemWithCount: {
                ItemWithCount model = (ItemWithCount)item;

                vh.titleView.setText(model.title);

                String txt = model.text;
                // Falls back to the count when text is null or empty: the items string is used as
                // a format pattern with count as its argument, so a count of 3 fills its
                // placeholder with 3.
                if ((txt == null || txt.length() == 0)) {
                    vh.subtitleView.setText(String.format(Pivo.getContext().getString(R.string.items) , model.count));
                }
                else {
                    vh.subtitleView.setText(model.text);
                }

                break;
            }
            case viewTypeSummary: {
                SummaryItem model = (SummaryItem)item;

                vh.titleView.setText(model.label);

                // Same pattern as the count row, but the format string is looked up by a numeric
                // resource id.
                vh.subtitleView.setText(String.format(Pivo.getContext().getString(2131886775) , model.count));

                break;
            }
            case viewTypeMember: {
                MemberItem model = (MemberItem) item;

                vh.titleView.setText(model.label);
                // Made visible again because holders recycled from the single-line types have the
                // subtitle GONE.
                vh.subtitleView.setVisibility(View.VISIBLE);

                if(model.isOk) {
                    vh.subtitleView.setText(R.string.received);
                    vh.iconView.setImageDrawable(DrawableHelper.getDrawable(Pivo.getContext(), R.drawable.ok_icon));
                }
                else {
                    vh.subtitleView.setText(R.string.provisional);
                    vh.iconView.setImageDrawable(DrawableHelper.getDrawable(Pivo.getContext(), R.drawable.warning_icon));
                }

                break;
            }
            case viewTypeAdd: {
                vh.iconView.setImageDrawable(DrawableHelper.getDrawable(Pivo.getContext(), R.drawable.plus_icon));

                vh.titleView.setText(R.string.add);

                ViewGroup.LayoutParams tvParams = vh.titleView.getLayoutParams();
                tvParams.height = (int)Dimens.dp(46);
                vh.titleView.setLayoutParams(tvParams);
                vh.titleView.setGravity(Gravity.CENTER_VERTICAL);
                vh.subtitleView.setVisibility(View.GONE);

                break;
            }
            // Also reads nothing from its model and differs from the add row only in its text.
            case viewTypeFooter: {

                vh.titleView.setText(R.string.removeCurrentUser);

                ViewGroup.LayoutParams tvParams = vh.titleView.getLayoutParams();
                tvParams.height = (int)Dimens.dp(46);
                vh.titleView.setLayoutParams(tvParams);
                vh.titleView.setGravity(Gravity.CENTER_VERTICAL);
                vh.subtitleView.setVisibility(View.GONE);

                vh.iconView.setImageDrawable(DrawableHelper.getDrawable(Pivo.getContext(), R.drawable.plus_icon));

                break;
            }
            // Single-line row showing the model's title, with the subtitle hidden.
            case viewTypeReports: {
                ReportsItem reportItem = (ReportsItem) item;

                vh.titleView.setText(reportItem.title);

                ViewGroup.LayoutParams tvParams = vh.titleView.getLayoutParams();
                tvParams.height = (int)Dimens.dp(46);
                vh.titleView.setLayoutParams(tvParams);
                vh.titleView.setGravity(Gravity.CENTER_VERTICAL);
                vh.subtitleView.setVisibility(View.GONE);

                vh.iconView.setImageDrawable(DrawableHelper.getDrawable(Pivo.getContext(), R.drawable.plus_icon));

                break;
            }
            // Same single-line layout as the reports row, but with the ok icon instead of the plus
            // icon.
            case viewTypeProvider: {
                ProviderItem providerItem = (ProviderItem) item;

                vh.titleView.setText(providerItem.title);

                ViewGroup.LayoutParams tvParams = vh.titleView.getLayoutParams();
                tvParams.height = (int)Dimens.dp(46);
                vh.titleView.setLayoutParams(tvParams);
                vh.titleView.setGravity(Gravity.CENTER_VERTICAL);
                vh.subtitleView.setVisibility(View.GONE);

                vh.iconView.setImageDrawable(DrawableHelper.getDrawable(Pivo.getContext(), R.drawable.ok_icon));

                break;
            }
        }

    }
}
