package uk.co.valleno.driverHandbook.modules.onboarding;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseFile;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import uk.co.valleno.driverHandbook.BaseActivity;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.model.Article;
import uk.co.valleno.driverHandbook.model.AtoHObject;
import uk.co.valleno.driverHandbook.model.ContentItem;
import uk.co.valleno.driverHandbook.model.Section;
import uk.co.valleno.driverHandbook.model.VehicleType;
import uk.co.valleno.driverHandbook.modules.auth.AccountHelper;
import uk.co.valleno.driverHandbook.modules.auth.LoginActivity;
import uk.co.valleno.driverHandbook.modules.main.MainActivity;
import uk.co.valleno.driverHandbook.utils.ImageStoreManager;
import uk.co.valleno.driverHandbook.utils.NotificationsManager;
import uk.co.valleno.driverHandbook.utils.PreferencesManager;
import uk.co.valleno.driverHandbook.utils.Utils;

/**
 * the application opens with this activity first activity
 * here we handle background service and we decide where should user be taken depending on the logged in status and onboarding status
 */
public class LaunchScreenActivity extends BaseActivity {

    /**
     * splash screen duration in milliseconds
     */
    private static final int SPLASH_TIME = 3000;

    @Inject
    AccountHelper accountHelper;

    @Inject
    NotificationsManager notificationsManager;

    /**
     * preference manager used to save and retrieve data from shared preferences
     */
    @Inject
    PreferencesManager preferencesManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must happen before BackgroundTask starts, because the task reads
        // notificationsManager, accountHelper and preferencesManager.
        super.onCreate(savedInstanceState);

        //Injecting dependencies
        getAppComponent().inject(this);

        //Setting fonts
        Utils.setFonts(this);

        //Setting status bar
        Utils.setStatusBar(this);

        setContentView(R.layout.activity_launch_screen);

        //running background task
        new BackgroundTask().execute();
    }

    /**
     * check if user opened app by touching a notification in the notification tray
     *
     * @return true if app was opened from the notification
     * @return false is the app was opened by the launcher
     */
    public boolean appOpenedFromNotification() {

        Bundle extras = getIntent().getExtras();

        // Returns true only when the launch intent carries a non-null "com.parse.Data" string
        // extra. Launcher starts and intents without extras give false.
        if (extras != null) {
            if (extras.getString("com.parse.Data") != null) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * retrieving articles from Parse and saving them to Parse local data store
     * downloading images for articles to local storage
     */
    public void fetchArticles() {

        //query for all articles
        ParseQuery<Article> query = ParseQuery.getQuery(Article.class);

        //order articles by orderIndex in terms that we can set correct order of articles in the Explore screen
        query.orderByAscending("orderIndex");

        //call to the Parse database for fetch in background
        query.findInBackground((objects, e) -> {
            // Old articles are replaced only when the query succeeds. Images are downloaded even
            // if unpinning the old data fails.
            if (e == null) {

                //unpinning old Articles data
                AtoHObject.unpinAllInBackground("ArticlesData", unpinError -> {

                    //if we successfully removed old data from local data store we save fresh data
                    if (unpinError == null) {
                        // Pinning happens only after unpinning succeeded, so the "ArticlesData"
                        // label never mixes old and new articles.
                        AtoHObject.pinAllInBackground("ArticlesData", objects);
                    }
                });

                //creating ParseFile list from Articles list
                List<ParseFile> parseFiles = ImageStoreManager.createParseFileListFromArticles(objects);

                //start downloading images for articles
                new ImageStoreManager.DownloadMedia(parseFiles).execute();
            }
        });
    }

    /**
     * retrieving data from parse
     * for every vehicle we have vehicle details with list of sections
     * for every section we have section details with list of content items
     * for every vehicle we have progress of user
     * for every section we have progress of user
     */
    void fetchData() {
        // Runs the cloud function with no parameters. On error nothing is changed, so previously
        // pinned vehicle data and articles stay as they are. Each element of the result must be a
        // map holding "vehicleType", "totalProgress" and "sections". Any other shape fails at the
        // casts below.
        ParseCloud.callFunctionInBackground("1-fetch-handbooks", new HashMap(), (FunctionCallback<ArrayList>) (handbooks, e) -> {
            if (e == null) {
                List<VehicleType> vehicleTypes = new ArrayList<>();
                List<Section> sections = new ArrayList<>();
                List<ContentItem> contentItems = new ArrayList<>();

                // outer loop for getting the vehicleTypes
                for (Iterator it = handbooks.iterator(); it.hasNext(); ) {
                    HashMap<String, Object> handbook = (HashMap<String, Object>) it.next();
                    VehicleType vehicleType = (VehicleType) handbook.get("vehicleType");
                    // Going through String then double accepts both integer and decimal progress
                    // values, e.g. 72.9 becomes 72. A missing value becomes "null" and throws
                    // NumberFormatException.
                    int totalProgress = (int) Math.floor(Double.parseDouble(String.valueOf(handbook.get("totalProgress"))));
                    ArrayList<HashMap<String, Object>> sectionList = (ArrayList<HashMap<String, Object>>) (handbook.get("sections"));

                    // adding progress to the vehicles
                    vehicleType.setUserProgress(totalProgress);
                    // Sections are reset first so that a repeated fetch replaces the vehicle's
                    // sections instead of appending to ones left from an earlier run.
                    vehicleType.setSections(new ArrayList<>());

                    // inner loop for getting the sections & contentItems
                    for (HashMap<String, Object> sec : sectionList) {
                        int totalProgressSection = (int) Math.floor(Double.parseDouble(String.valueOf(sec.get("totalProgress"))));
                        ArrayList<HashMap<String, Object>> contentItemList = (ArrayList<HashMap<String, Object>>) (sec.get("contentItems"));
                        Section section = (Section) sec.get("section");
                        // Same reset for content items, so each section holds only the items from
                        // this response.
                        section.setContentItems(new ArrayList<>());
                        section.setUserProgress(totalProgressSection);


                        // inner loop for getting the contentItems
                        for (HashMap<String, Object> contentItem : contentItemList) {
                            ContentItem currentItem = (ContentItem) contentItem.get("contentItem");
                            if (section.getContentItems().size() == 0) {
                                List<ContentItem> items = new ArrayList<>();
                                items.add(currentItem);
                                section.setContentItems(items);
                            } else {
                                section.getContentItems().add(currentItem);
                            }

                            // Flat list of every content item across all vehicles, kept so they
                            // can be pinned under "VehicleData" alongside vehicles and sections.
                            contentItems.add(currentItem);


                        }

                        // adding section to vehicle
                        if (vehicleType.getSections().size() == 0) {
                            List<Section> items = new ArrayList<>();
                            items.add(section);
                            vehicleType.setSections(items);
                        } else {
                            vehicleType.getSections().add(section);
                        }

                        // Flat list of every section, used both for pinning and for building the
                        // section image download list.
                        sections.add(section);
                    }

                    vehicleTypes.add(vehicleType);
                }

                // unpinning old data
                AtoHObject.unpinAllInBackground("Vehicles", unpinError -> {
                    //if we successfully removed old data from local data store we save fresh data
                    if (unpinError == null) {
                        AtoHObject.pinAllInBackground("Vehicles", vehicleTypes,
                                pinError -> {
                                    if (pinError == null) {
                                        // MainActivity only sees the new vehicle list after the
                                        // pin under "Vehicles" has succeeded.
                                        MainActivity.userVehicleTypes = vehicleTypes;
                                        //create ParseFile list for Vehicle list
                                        List<ParseFile> vehicleFiles = ImageStoreManager.createParseFileListFromVehicleTypes(vehicleTypes);

                                        //start downloading files to storage
                                        new ImageStoreManager.DownloadMedia(vehicleFiles).execute();
                                    }
                                });
                    }
                });


                // unpinning old data
                AtoHObject.unpinAllInBackground("VehicleData", unpinError -> {
                    //if we successfully removed old data from local data store we save fresh data
                    if (unpinError == null) {

                        // saving fresh data
                        AtoHObject.pinAllInBackground("VehicleData", vehicleTypes);

                        // Vehicles, sections and content items are pinned as three separate
                        // background saves under the same label.
                        AtoHObject.pinAllInBackground("VehicleData", sections);

                        AtoHObject.pinAllInBackground("VehicleData", contentItems);

                        //creating ParseFile list from Section list
                        List<ParseFile> parseFiles = ImageStoreManager.createParseFileListFromSections(sections);

                        //start downloading images for sections
                        new ImageStoreManager.DownloadMedia(parseFiles).execute();


                    }
                });

                // Articles are refreshed whenever the handbook call succeeds, without waiting for
                // the unpin and pin steps above to finish.
                fetchArticles();

            }
        });
    }

    /**
     * we use background task for running background service without interruptions
     * it fetches handbook and articles data when no local data is available, then shows the splash screen
     */
    private class BackgroundTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {

            //check if data exist
            ParseQuery<VehicleType> query = ParseQuery.getQuery(VehicleType.class);
            // Only the count is used. A count of 0 means nothing is pinned locally yet, and that
            // triggers a full fetch.
            query.fromPin("VehicleData").include("sections").include("sections.contentItems");
            // The count callback runs asynchronously, so the sleep below does not wait for it or
            // for any fetch it starts.
            query.countInBackground((count, e) -> {

                //if data couldn't be counted or doesn't exist and there is a internet connection
                if ((e != null || count == 0) && Utils.isInternetAvailable(LaunchScreenActivity.this)) {
                    notificationsManager.getAllNotifications();
                    //Fetch data
                    fetchData();
                }
            });

            try {
                // Fixes the splash to SPLASH_TIME (3000 ms) whatever the fetch is doing, so
                // navigation can happen while data is still downloading.
                Thread.sleep(SPLASH_TIME);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // Runs on the main thread after the sleep, so starting activities here is allowed.
            super.onPostExecute(o);

            //was app opened from notification
            boolean showNotificationModal = appOpenedFromNotification();

            //check if user is logged in
            if (accountHelper.isLoggedIn()) {

                //pass extra to the main activity with value showNotificationModal
                Intent intent = new Intent(LaunchScreenActivity.this, MainActivity.class);

                //check appOpenedFromNotification method for details
                intent.putExtra("showNotificationModal", showNotificationModal);
                startActivity(intent);

            } else {

                //determined by preference field onboarding_seen
                if (preferencesManager.getBoolean("onboarding_seen", false)) {
                    //onboarding has been seen - take the user to login
                    startActivity(new Intent(LaunchScreenActivity.this, LoginActivity.class));
                } else {
                    //display onboarding screen
                    startActivity(new Intent(LaunchScreenActivity.this, OnBoardingActivity.class));
                }
            }

            // Removes the launch screen from the back stack so Back from the next screen does not
            // return to the splash.
            finish();
        }
    }
}
