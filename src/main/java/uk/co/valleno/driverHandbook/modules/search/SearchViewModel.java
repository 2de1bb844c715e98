package uk.co.valleno.driverHandbook.modules.search;

import android.content.Context;

import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.valleno.driverHandbook.TheDistanceApplication;
import uk.co.valleno.driverHandbook.model.ContentItem;
import uk.co.valleno.driverHandbook.model.Section;
import uk.co.valleno.driverHandbook.model.VehicleType;
import uk.co.valleno.driverHandbook.utils.PreferencesManager;

/**
 * Searches the chosen vehicle's content items in the "VehicleData" pin, which the handbook screen
 * fills before its search bar can be used.
 */
public class SearchViewModel {

    @Inject
    PreferencesManager preferencesManager;

    private final View view;

    public SearchViewModel(View view, Context context) {
        TheDistanceApplication.getApplicationComponent(context).inject(this);
        this.view = view;
    }

    /**
     * Hands the view every content item whose title contains the text, ignoring case. An empty
     * text matches every item; a vehicle missing from the pin gives an empty list.
     */
    void search(String text) {
        int vehicleIndex = preferencesManager.getInt("vehicleTypeIndex", 1);
        String lowerText = text.toLowerCase();
        ParseQuery<VehicleType> query = ParseQuery.getQuery(VehicleType.class);
        query.fromPin("VehicleData").whereEqualTo("orderIndex", vehicleIndex);
        query.include("sections");
        query.include("sections.contentItems");
        query.getFirstInBackground((vehicleType, e) -> {
            List<ContentItem> results = new ArrayList<>();
            if (e == null) {
                for (Section section : vehicleType.getSections()) {
                    for (ContentItem item : section.getContentItems()) {
                        if (item.getTitle() != null && item.getTitle().toLowerCase().contains(lowerText)) {
                            results.add(item);
                        }
                    }
                }
            }
            view.setResults(results);
        });
    }

    /**
     * Receives the matching content items.
     */
    interface View {

        void setResults(List<ContentItem> items);
    }
}
