/*
 * Binds each VehicleType to an item_vehicle row showing its image and name, and passes taps to the
 * listener given at construction. setList replaces the whole list and redraws every row.
 * getItemCount and onBindViewHolder read that same list, so positions match its size.
 */
package uk.co.valleno.driverHandbook.modules.vehicle.selection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.model.VehicleType;
import uk.co.valleno.driverHandbook.utils.ImageStoreManager;
import uk.co.valleno.driverHandbook.utils.Utils;

/**
 * Lists vehicle types with their image and name. It starts empty and is filled through setList.
 */
public class VehicleSelectionAdapter extends RecyclerView.Adapter<VehicleSelectionAdapter.ViewHolder> {

    /**
     * Starts empty, so the RecyclerView shows no rows until setList is called.
     */
    private List<VehicleType> list = new ArrayList<>();
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(VehicleType vehicleType);
    }

    public VehicleSelectionAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final because the click lambda below captures it. The listener is set again on every
        // bind, so a recycled row reports the vehicle it now shows.
        final VehicleType vehicleType = list.get(position);

        // A stored copy of the image is preferred over its URL. With no media the row's image is
        // cleared, so a recycled row never keeps another vehicle's picture.
        Object image = null;
        if (vehicleType.getMedia() != null) {
            String localPath = ImageStoreManager.checkForFile(vehicleType.getMedia());
            image = localPath != null ? localPath : vehicleType.getMedia().getUrl();
        }
        Glide.with(holder.image.getContext()).load(image).into(holder.image);

        holder.name.setTypeface(Utils.boldTypeface);
        // A null name is shown as an empty string, so a recycled row never keeps the previous
        // vehicle's name.
        holder.name.setText(vehicleType.getName() != null ? vehicleType.getName() : "");
        holder.rootView.setOnClickListener(v -> listener.onItemClick(vehicleType));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    void setList(List<VehicleType> list) {
        // The caller's list is kept as it is, not copied. It must not be null, because
        // getItemCount calls size() on it.
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout rootView;
        ImageView image;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            // The cast needs the root of item_vehicle to be a ConstraintLayout; any other root
            // type throws here.
            rootView = (ConstraintLayout) itemView;
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
        }
    }
}
