/*
 * Binds a list of ServiceInfo entries to RecyclerView rows. onCreateViewHolder inflates a row, and
 * ServiceViewHolder looks up its icon, name and separator views once. onBindViewHolder then fills
 * those views from the entry at the given position. The list is kept by reference, and
 * getItemCount reads its current size.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.ServiceIconWidget;

import java.util.List;

public final class ServiceListAdapter extends RecyclerView.Adapter {
    public List<ServiceInfo> services;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ServiceViewHolder serviceViewHolder = (ServiceViewHolder) holder;
        ServiceInfo serviceInfo = this.services.get(i);
        serviceViewHolder.serviceIcon.setService(serviceInfo);
        serviceViewHolder.nameView.setText(serviceInfo.names.getLocalizedName());
        // Only the last row hides its separator; with 3 services that is position 2. The else
        // branch shows it again because holders are recycled across positions.
        if (i == this.services.size() - 1) {
            serviceViewHolder.separator.setVisibility(View.INVISIBLE);
        } else {
            serviceViewHolder.separator.setVisibility(View.VISIBLE);
        }
    }

    public ServiceListAdapter(List<ServiceInfo> list) {
        this.services = list;
    }

    @Override
    public final int getItemCount() {
        return this.services.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets RecyclerView add the row itself.
        return new ServiceViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558778, viewGroup, false));
    }

    public static final class ServiceViewHolder extends RecyclerView.ViewHolder {
        public LompsaTextView nameView;
        public ServiceIconWidget serviceIcon;
        public View separator;

        public ServiceViewHolder(View view) {
            super(view);
            this.serviceIcon = (ServiceIconWidget) view.findViewById(2131362870);
            this.nameView = (LompsaTextView) view.findViewById(2131363569);
            this.separator = view.findViewById(2131363827);
        }
    }
}
