/*
 * Loads the handbook data for the vehicle type chosen in preferences and hands it to a View
 * callback. fetchData picks the source: online, it refreshes the current Parse user if there is
 * one, then calls a cloud function that returns every vehicle type with its sections and content
 * items. It rebuilds the object graph, replaces everything pinned under "VehicleData" and delivers
 * the matching vehicle. Offline, or if the cloud call fails, it reads the pinned copy and works
 * out progress from ProgressManager's records. Both paths store the delivered vehicle's progress
 * in progressManager.totalProgress before calling setData.
 */
package uk.co.valleno.driverHandbook.modules.handbook;

import android.content.Context;

import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import uk.co.valleno.driverHandbook.TheDistanceApplication;
import uk.co.valleno.driverHandbook.model.AtoHObject;
import uk.co.valleno.driverHandbook.model.ContentItem;
import uk.co.valleno.driverHandbook.model.Section;
import uk.co.valleno.driverHandbook.model.UserProgress;
import uk.co.valleno.driverHandbook.model.VehicleType;
import uk.co.valleno.driverHandbook.modules.auth.AccountHelper;
import uk.co.valleno.driverHandbook.utils.PreferencesManager;
import uk.co.valleno.driverHandbook.utils.ProgressManager;
import uk.co.valleno.driverHandbook.utils.Utils;

public class HandbookViewModel {

    /**
     * The fragment that receives the result through setData.
     */
    View view;
    Context context;

    /**
     * Compared with each vehicle type's orderIndex to choose which one to show.
     */
    int vehicleIndex;

    @Inject
    PreferencesManager preferencesManager;

    @Inject
    ProgressManager progressManager;

    public HandbookViewModel(View view, Context context) {
        // Injection must come before the preferences read below, which uses preferencesManager.
        TheDistanceApplication.getApplicationComponent(context).inject(this);

        this.view = view;
        this.context = context;

        // A stored 0 is treated as unset: it becomes 1 and is written back, so later reads see 1
        // as well.
        vehicleIndex = preferencesManager.getInt("vehicleTypeIndex", 1);
        if (vehicleIndex == 0) {
            vehicleIndex = 1;
            preferencesManager.setInt("vehicleTypeIndex", 1);
        }
    }

    /**
     * Entry point, called once per model from the fragment's onResume.
     */
    void fetchData() {
        if (Utils.isInternetAvailable(context)) {
            //If network available
            if (ParseUser.getCurrentUser() != null) {
                // Refreshes the signed-in user before loading; if that fails the user is
                // redirected and no handbook data is loaded.
                ParseUser.getCurrentUser().fetchInBackground((object, e) -> {
                    if (e != null) {
                        new AccountHelper(context).redirectInvalidUser();
                    } else {
                        fetch();
                    }
                });
            } else {
                // Anonymous users go straight to the cloud fetch.
                fetch();
            }
        } else {
            //If no network available then get items from local datastore
            getDataFromLocalDatastore();
        }
    }

    @SuppressWarnings("unchecked")
    private void fetch() {

        // Called before the cloud request is made.
        progressManager.getUserProgress();

        /*
         * Calling the parse cloud function which returns all the data for the handbook in one call:
         * a list of vehicle types, each with its sections and their content items.
         */
        ParseCloud.callFunctionInBackground("1-fetch-handbooks", new HashMap<>(), (FunctionCallback<ArrayList>) (vehicles, e) -> {
            // On success the response is rebuilt into objects; on any error the pinned copy is
            // used instead.
            if (e == null) {

                List<VehicleType> vehicleToPin = new ArrayList<>();
                List<Section> sectionsToPin = new ArrayList<>();
                List<ContentItem> itemsToPin = new ArrayList<>();

                // Each entry has a "vehicleType" object, a "totalProgress" number and a "sections"
                // list of maps.
                for (HashMap<String, Object> vehicleHashmap : (ArrayList<HashMap<String, Object>>) vehicles) {

                    VehicleType vehicleType = (VehicleType) vehicleHashmap.get("vehicleType");
                    // The value goes through String.valueOf and parseDouble, so integer and
                    // decimal numbers both work, and floor truncates: 66.7 becomes 66.
                    int totalProgress = (int) Math.floor(Double.parseDouble(String.valueOf(vehicleHashmap.get("totalProgress"))));
                    ArrayList<HashMap<String, Object>> sections = (ArrayList<HashMap<String, Object>>) vehicleHashmap.get("sections");

                    vehicleType.setUserProgress(totalProgress);
                    // Sections are reset so the server's list replaces whatever the object held
                    // before.
                    vehicleType.setSections(new ArrayList<>());

                    for (HashMap<String, Object> sectionHashmap : sections) {
                        int percentage = (int) Math.floor(Double.parseDouble(String.valueOf(sectionHashmap.get("totalProgress"))));

                        ArrayList<HashMap<String, Object>> contentItems = (ArrayList<HashMap<String, Object>>) sectionHashmap.get("contentItems");
                        // Each section map holds a "section" object, a "totalProgress" number and
                        // a "contentItems" list of maps, each with a "contentItem".
                        Section section = (Section) sectionHashmap.get("section");

                        section.setContentItems(new ArrayList<>());
                        section.setUserProgress(percentage);

                        for (HashMap<String, Object> contentItemHashmap : contentItems) {
                            ContentItem contentItem = (ContentItem) contentItemHashmap.get("contentItem");

                            if (section.getContentItems().size() == 0) {
                                List<ContentItem> items = new ArrayList<>();
                                items.add(contentItem);
                                section.setContentItems(items);
                            } else {
                                section.getContentItems().add(contentItem);
                            }
                            // Every item, section and vehicle is gathered into flat lists so each
                            // kind can be pinned in one call.
                            itemsToPin.add(contentItem);
                        }

                        if (vehicleType.getSections().size() == 0) {
                            List<Section> vehicleTypeSections = new ArrayList<>();
                            vehicleTypeSections.add(section);
                            vehicleType.setSections(vehicleTypeSections);
                        } else {
                            vehicleType.getSections().add(section);
                        }

                        sectionsToPin.add(section);
                    }
                    vehicleToPin.add(vehicleType);
                }

                //Delete old data and save new data in background


                AtoHObject.unpinAllInBackground("VehicleData", unpinError -> {
                    // New data is pinned only after the old pins are removed; if unpinning fails,
                    // nothing is pinned and setData is not called.
                    if (unpinError == null) {
                        // Only the vehicles' pin reports back, and the view is updated only if
                        // that pin succeeds.
                        AtoHObject.pinAllInBackground("VehicleData", vehicleToPin, pinError -> {
                            if (pinError == null) {
                                // Chooses the vehicle whose orderIndex matches the saved index, or
                                // the first one.
                                VehicleType vehicle = getVehicle(vehicleToPin, vehicleIndex);

                                if (vehicle != null) {
                                    // Shared with other users of ProgressManager as the current
                                    // overall progress.
                                    progressManager.totalProgress = vehicle.getUserProgress();
                                    view.setData(vehicle);
                                }
                            }
                        });
                        // Sections and items are pinned alongside the vehicles without waiting for
                        // them.
                        AtoHObject.pinAllInBackground("VehicleData", sectionsToPin);
                        AtoHObject.pinAllInBackground("VehicleData", itemsToPin);
                    }
                });

            } else {
                getDataFromLocalDatastore();
            }

        });
    }

    /**
     * Loads the selected vehicle type from the local datastore and works out the section and total
     * progress from the stored user progress.
     */
    private void getDataFromLocalDatastore() {
        // Reads the first pinned vehicle type whose orderIndex equals the saved index.
        ParseQuery<VehicleType> query = ParseQuery.getQuery(VehicleType.class);
        query.fromPin("VehicleData").whereEqualTo("orderIndex", vehicleIndex);
        // Both include paths are needed so the sections and their content items come back filled
        // in, not as bare pointers.
        query.include("sections");
        query.include("sections.contentItems");
        query.getFirstInBackground((vehicleType, e) -> {
            // If the query fails or finds no match, the view is not called.
            if (e == null) {
                // Section percentages come from local progress records, not from the server's
                // figures.
                int totalRead = 0;
                int totalItems = 0;
                for (Section section : vehicleType.getSections()) {
                    int percentage = getPercentage(section.getContentItems());
                    totalItems += section.getContentItems().size();
                    totalRead += getTotalReadItems(section.getContentItems());
                    section.setUserProgress(percentage);
                }
                // Overall progress is completed items over all items: sections of 4 items with 3
                // read and 6 items with 2 read give 5 of 10, so 50; no items gives 0.
                vehicleType.setUserProgress(totalItems == 0 ? 0 : (100 * totalRead) / totalItems);
                progressManager.totalProgress = vehicleType.getUserProgress();
                view.setData(vehicleType);
            }
        });
    }

    /**
     * Falls back to the first vehicle when none matches the index, so the list must not be empty.
     */
    private VehicleType getVehicle(List<VehicleType> vehicleTypes, int vehicleIndex) {
        for (VehicleType type : vehicleTypes) {
            if (type.getOrderIndex().intValue() == vehicleIndex) {
                return type;
            }
        }
        return vehicleTypes.get(0);
    }

    /**
     * Items with no progress record count as unread; for example 2 completed of 3 gives 200 / 3 =
     * 66 with integer division, and an empty list gives 0.
     */
    private int getPercentage(List<ContentItem> items) {
        int readItems = 0;
        for (ContentItem item : items) {
            UserProgress userProgress = progressManager.getProgress(item.getObjectId());
            if (userProgress == null) {
                continue;
            }
            if (userProgress.getCompleted()) {
                readItems++;
            }
        }
        if (items.size() == 0) {
            return 0;
        }
        return Math.round(readItems * 100 / items.size());
    }

    /**
     * Counts the completed items, the numerator that getPercentage divides.
     */
    private int getTotalReadItems(List<ContentItem> items) {
        int readItems = 0;
        for (ContentItem item : items) {
            UserProgress userProgress = progressManager.getProgress(item.getObjectId());
            if (userProgress == null) {
                continue;
            }
            if (userProgress.getCompleted()) {
                readItems++;
            }
        }
        if (items.size() == 0) {
            return 0;
        }
        return readItems;
    }


    /**
     * Callback through which the model hands the chosen vehicle type, with its progress filled in,
     * to its screen.
     */
    interface View {

        void setData(VehicleType vehicleType);
    }
}
