/*
 * Loads the signed-in user's account data and handbook progress for an account screen, passes them
 * to the View callbacks, and clears local user state on log out. The constructor first shows what
 * is cached: the current vehicle's progress and the user pinned under "UserData". When online, it
 * then refreshes the user from the server and only on success fetches progress and details;
 * offline it goes straight to the local paths. Progress comes from a cloud function, is floored,
 * pinned under "Vehicles" and passed to setProgress, while user details are re-pinned locally
 * before setData. The preference index selects which handbook's progress is shown, and logOut
 * resets it to 0.
 */
package uk.co.valleno.driverHandbook.modules.account;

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
import uk.co.valleno.driverHandbook.model.ContentItem;
import uk.co.valleno.driverHandbook.model.UserDetails;
import uk.co.valleno.driverHandbook.model.UserProgress;
import uk.co.valleno.driverHandbook.model.VehicleType;
import uk.co.valleno.driverHandbook.modules.auth.AccountHelper;
import uk.co.valleno.driverHandbook.modules.main.MainActivity;
import uk.co.valleno.driverHandbook.utils.FavouritesManager;
import uk.co.valleno.driverHandbook.utils.NotificationsManager;
import uk.co.valleno.driverHandbook.utils.PreferencesManager;
import uk.co.valleno.driverHandbook.utils.ProgressManager;
import uk.co.valleno.driverHandbook.utils.Utils;

public class AccountViewModel {

    @Inject
    PreferencesManager preferencesManager;

    @Inject
    ProgressManager progressManager;

    @Inject
    NotificationsManager notificationsManager;

    @Inject
    FavouritesManager favouritesManager;

    /**
     * Callbacks the screen implements; they are called from Parse background callbacks, and
     * setData and setProgress can each fire more than once per construction, cached data first and
     * server data later.
     */
    interface View {
        void setData(ParseUser currentUser);

        void setProgress(int progress);

        void doneLogOut(boolean success);
    }

    private View view;
    private Context context;
    /**
     * Order index of the vehicle type whose progress is shown; overwritten from the
     * "vehicleTypeIndex" preference in the constructor.
     */
    private int vehicleIndex = 1;

    AccountViewModel(View view, Context context) {
        // Injection must run before the preference read below, otherwise preferencesManager is
        // still null.
        TheDistanceApplication.getApplicationComponent(context).inject(this);
        this.view = view;
        this.context = context;
        // set default vehicleIndex
        vehicleIndex = preferencesManager.getInt("vehicleTypeIndex", 1);
        // Choose a new vehicle automatically if the current one has not been set
        if (vehicleIndex == 0) {
            // 0 is the value logOut stores, so the first construction after a log out falls back
            // to index 1 and saves it.
            vehicleIndex = 1;
            preferencesManager.setInt("vehicleTypeIndex", 1);
        }
        // Cached data is pushed first so the screen is filled while the network requests below are
        // still running.
        getExistingFirst();
        // get progress from server if connected
        if (Utils.isInternetAvailable(context)) {
            if (ParseUser.getCurrentUser() != null)
                ParseUser.getCurrentUser().fetchInBackground((object, e) -> {
                    if (e == null) {
                        getProgress();
                        getUserDetails();
                    } else {
                        new AccountHelper(context).redirectInvalidUser();
                    }
                });
        } else {
            // get progress from local root vehicle object
            getProgress();
            getUserDetails();
        }
    }

    private void getExistingFirst() {
        if (MainActivity.currentVehicleType != null)
            view.setProgress(MainActivity.currentVehicleType.getUserProgress());
        // Reads only the local "UserData" pin; the username is checked again inside the callback
        // so a pinned user from another account is not shown if the current user changed
        // meanwhile.
        ParseQuery<ParseUser> query = ParseQuery.getQuery(ParseUser.class);
        query.fromPin("UserData").include("userDetails.organisation").include("userDetails.department");
        if (ParseUser.getCurrentUser() != null) {
            query.whereEqualTo("username", ParseUser.getCurrentUser().getUsername());
            query.getFirstInBackground((user, e) -> {
                if (e == null && ParseUser.getCurrentUser() != null && ParseUser.getCurrentUser().getUsername().equals(user.getUsername()))
                    view.setData(user);
            });
        }
    }

    private void getProgress() {
        if (Utils.isInternetAvailable(context)) {
            // The cloud function is called with no parameters, and each returned item is cast
            // without checks to a map holding "vehicleType" and "totalProgress".
            ParseCloud.callFunctionInBackground("1-fetch-handbooks", new HashMap(), (FunctionCallback<ArrayList>) (list, e) -> {
                if (e == null) {// data retrieved successfully
                    // find the vehicleType with the correct orderIndex & set the userProgress
                    for (Object item : list) {
                        HashMap vehicle = (HashMap) item;
                        VehicleType vehicleType = (VehicleType) vehicle.get("vehicleType");
                        // Only the entry whose orderIndex equals vehicleIndex is used; if none
                        // matches, setProgress is not called from this branch.
                        if (vehicleType.getOrderIndex().intValue() == vehicleIndex) {
                            // totalProgress is parsed from its string form so any numeric type is
                            // accepted, then floored: 72.9 becomes 72.
                            int userProgress = (int) Math.floor(Double.parseDouble(String.valueOf(vehicle.get("totalProgress"))));
                            vehicleType.setUserProgress(userProgress);
                            // save vehicle offline
                            vehicleType.pinInBackground("Vehicles");
                            view.setProgress(vehicleType.getUserProgress());
                        }
                    }
                } else // data wasn't fetched successfully, so get the existing data from the MainActivity currentVehicleType
                    if (MainActivity.currentVehicleType != null)
                        view.setProgress(MainActivity.currentVehicleType.getUserProgress());
            });
        } else {// if offline, get the userProgress from local root vehicle object
            if (MainActivity.currentVehicleType != null)
                view.setProgress(MainActivity.currentVehicleType.getUserProgress());
        }
    }

    private void getUserDetails() {
        if (Utils.isInternetAvailable(context)) {
            ParseQuery<ParseUser> query = ParseUser.getQuery();
            query.include("userDetails").include("userDetails.organisation").include("userDetails.department");
            // With no signed-in user the method returns before querying, so nothing is shown from
            // this path.
            if (ParseUser.getCurrentUser() == null) return;
            query.whereEqualTo("username", ParseUser.getCurrentUser().getUsername());
            query.getFirstInBackground((user, e) -> {
                // On a query error the locally pinned copy is loaded instead.
                if (e == null) {
                    // get the latest ParseUser data from the server
                    if (Utils.isInternetAvailable(context) && user != null)
                        user.unpinInBackground("UserData", unpinError -> { // unpin old ParseUser from offline storage
                            if (unpinError == null)
                                user.pinInBackground("UserData", pinError -> { // pin ParseUser to store offline
                                    if (pinError == null) { // pin the ParseUser successfully to local storage
                                        // setData is reached here only when the user has
                                        // userDetails and every pin step succeeded; otherwise the
                                        // screen keeps what the cached path showed.
                                        if (user.get("userDetails") != null) {
                                            // pin the userDetails object for an offline cache
                                            ((UserDetails) user.get("userDetails")).pinInBackground("UserData", detailsPinError -> {
                                                if (detailsPinError == null)
                                                    view.setData(user);
                                            });
                                        }
                                    }
                                });
                        });
                } else
                    getUserDetailsFromLocal();
            });
        } else {
            getUserDetailsFromLocal();
        }
    }

    /**
     * Same local query as getExistingFirst but without the username recheck in the callback; on
     * any error, including no match, nothing is shown.
     */
    private void getUserDetailsFromLocal() {
        ParseQuery<ParseUser> query = ParseQuery.getQuery(ParseUser.class);
        query.fromPin("UserData").include("userDetails.organisation").include("userDetails.department");
        if (ParseUser.getCurrentUser() != null) {
            query.whereEqualTo("username", ParseUser.getCurrentUser().getUsername());
            query.getFirstInBackground((user, e) -> {
                if (e == null) {
                    // retrieved successfully
                    view.setData(user);
                }
            });
        }
    }

    /**
     * The local caches and the vehicle index are reset in the callback whether or not the server
     * log out succeeded; success only decides the flag passed to doneLogOut.
     */
    public void logOut() {
        ParseUser.logOutInBackground(e -> {
            // clear the local instances of favourites, notifications and progress
            notificationsManager.allNotifications = new ArrayList<>();
            progressManager.progressList = new ArrayList<>();
            favouritesManager.favouriteList = new ArrayList<>();
            MainActivity.userVehicleTypes = null;
            // clear the vehicleType index
            preferencesManager.setInt("vehicleTypeIndex", 0);
            view.doneLogOut(e == null);
        });
    }

    /**
     * Percentage of items that ProgressManager marks completed; items with no progress record
     * count as not completed. Integer division truncates, so 2 of 3 gives 200 / 3 = 66, and an
     * empty list returns 0 rather than dividing by zero.
     */
    int getPercentage(List<ContentItem> array) {
        int completedCount = 0;
        for (ContentItem item : array) {
            UserProgress progress = progressManager.getProgress(item.getObjectId());
            if (progress != null && progress.getCompleted())
                completedCount++;
        }
        if (array.size() == 0) return 0;
        return Math.round((completedCount * 100) / array.size());
    }
}
