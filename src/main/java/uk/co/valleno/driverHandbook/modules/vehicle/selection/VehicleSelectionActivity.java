/*
 * Shows the vehicle types as a tappable list and saves the one chosen. onCreate injects the
 * managers, binds the layout and builds the adapter, then loads the list. When online it refreshes
 * the local "Vehicles" pin from the cloud function first; when offline it reads the pin directly.
 * Every load ends in getVehiclesFromLocal, which is the only place the adapter is filled. A tapped
 * row calls back into onItemClick through VehicleSelectionAdapter.OnItemClickListener.
 */
package uk.co.valleno.driverHandbook.modules.vehicle.selection;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import uk.co.valleno.driverHandbook.BaseActivity;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.databinding.ActivityVehicleSelectionBinding;
import uk.co.valleno.driverHandbook.model.AtoHObject;
import uk.co.valleno.driverHandbook.model.VehicleType;
import uk.co.valleno.driverHandbook.modules.main.MainActivity;
import uk.co.valleno.driverHandbook.utils.FavouritesManager;
import uk.co.valleno.driverHandbook.utils.PreferencesManager;
import uk.co.valleno.driverHandbook.utils.Utils;

/**
 * Lists the handbook's vehicle types. Choosing one stores its orderIndex as "vehicleTypeIndex" and
 * opens MainActivity, whose handbook then shows that vehicle.
 */
public class VehicleSelectionActivity extends BaseActivity implements VehicleSelectionAdapter.OnItemClickListener {

    @Inject
    PreferencesManager preferencesManager;
    @Inject
    FavouritesManager favouritesManager;

    ActivityVehicleSelectionBinding binding;
    VehicleSelectionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this);
        // Fills preferencesManager, which onItemClick needs. It runs before the list exists, so it
        // happens before any row can be tapped.
        getAppComponent().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_selection);
        // Must come before either load, because the load callbacks call adapter.setList and the
        // adapter is only created in setupUI.
        setupUI();
        if (Utils.isInternetAvailable(this)) {
            fetchVehicles();
        } else {
            getVehiclesFromLocal();
        }
    }

    private void setupUI() {
        binding.headerView.setTitle("Vehicle Type");
        binding.headerView.setLeftVisibility(false);
        binding.headerView.setRightVisibility(false);
        binding.title.setText(R.string.vehicle_selection_title);
        binding.title.setTypeface(Utils.lightTypeface);

        adapter = new VehicleSelectionAdapter(this);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerview.setAdapter(adapter);
    }

    /**
     * Takes the vehicle type of each handbook entry and re-pins them under "Vehicles". The list is
     * then always shown from that pin, so online and offline use the same order. A failed call
     * shows the last pinned copy.
     */
    @SuppressWarnings("unchecked")
    private void fetchVehicles() {
        // The function gets no parameters. Its result is read as a list of maps, and the lambda
        // runs only after the call returns, so onCreate finishes first.
        ParseCloud.callFunctionInBackground("1-fetch-handbooks", new HashMap<>(), (FunctionCallback<ArrayList>) (vehicles, e) -> {
            if (e != null) {
                getVehiclesFromLocal();
                return;
            }
            List<VehicleType> vehicleTypes = new ArrayList<>();
            // Each map's "vehicleType" value is expected to be a VehicleType already. The server's
            // order does not matter here, because display order comes from orderIndex later.
            for (HashMap<String, Object> vehicleHashmap : (ArrayList<HashMap<String, Object>>) vehicles) {
                vehicleTypes.add((VehicleType) vehicleHashmap.get("vehicleType"));
            }
            // Unpinning before pinning drops types the server no longer returns. If the unpin
            // fails, the old pinned list is shown unchanged.
            AtoHObject.unpinAllInBackground("Vehicles", unpinError -> {
                if (unpinError == null) {
                    // The pin error is not checked: the list is reloaded from the pin either way.
                    AtoHObject.pinAllInBackground("Vehicles", vehicleTypes, pinError -> getVehiclesFromLocal());
                } else {
                    getVehiclesFromLocal();
                }
            });
        });
    }

    private void getVehiclesFromLocal() {
        ParseQuery<VehicleType> query = ParseQuery.getQuery(VehicleType.class);
        // For example, types with orderIndex 2, 0 and 1 are listed in the order 0, 1, 2.
        query.fromPin("Vehicles").orderByAscending("orderIndex");
        query.findInBackground((vehicleTypes, e) -> {
            // On a query error the adapter keeps its current list, which is empty before the first
            // successful load.
            if (e == null) {
                adapter.setList(vehicleTypes);
            }
        });
    }

    /**
     * MainActivity replaces the whole task, so Back cannot return here or to the screen that opened
     * this one.
     */
    @Override
    public void onItemClick(VehicleType vehicleType) {
        // Saved before MainActivity is started, so the value is already stored when that screen is
        // created.
        preferencesManager.setInt("vehicleTypeIndex", vehicleType.getOrderIndex());
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Called right after startActivity, so it sets the slide animation for that transition.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }
}
