package uk.co.valleno.driverHandbook;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.parse.Parse;
import com.parse.ParseObject;

import java.io.File;

import javax.inject.Inject;

import uk.co.valleno.driverHandbook.injection.ApplicationComponent;
import uk.co.valleno.driverHandbook.injection.ApplicationModule;
import uk.co.valleno.driverHandbook.injection.DaggerApplicationComponent;
import uk.co.valleno.driverHandbook.model.Article;
import uk.co.valleno.driverHandbook.model.ContentItem;
import uk.co.valleno.driverHandbook.model.Department;
import uk.co.valleno.driverHandbook.model.Favourite;
import uk.co.valleno.driverHandbook.model.Notification;
import uk.co.valleno.driverHandbook.model.Organisation;
import uk.co.valleno.driverHandbook.model.Section;
import uk.co.valleno.driverHandbook.model.UserDetails;
import uk.co.valleno.driverHandbook.model.UserNotification;
import uk.co.valleno.driverHandbook.model.UserProgress;
import uk.co.valleno.driverHandbook.model.VehicleType;

/**
 * Sets up Parse (with its local datastore) and the application component before any activity
 * starts.
 */
public class TheDistanceApplication extends Application {

    /**
     * Folder where ImageStoreManager keeps downloaded media. Set in onCreate.
     */
    public static File directory;

    @Inject
    SharedPreferences preferences;

    private ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        directory = new File(getFilesDir(), "media");

        // The default FirebaseApp that FirebaseInstanceId needs, from the google_app_id and other
        // Firebase string resources. It returns the existing one where the library's init provider
        // has already set it up.
        FirebaseApp.initializeApp(this);

        // Subclasses must be registered before Parse.initialize.
        ParseObject.registerSubclass(Article.class);
        ParseObject.registerSubclass(ContentItem.class);
        ParseObject.registerSubclass(Department.class);
        ParseObject.registerSubclass(Favourite.class);
        ParseObject.registerSubclass(Notification.class);
        ParseObject.registerSubclass(Organisation.class);
        ParseObject.registerSubclass(Section.class);
        ParseObject.registerSubclass(UserDetails.class);
        ParseObject.registerSubclass(UserNotification.class);
        ParseObject.registerSubclass(UserProgress.class);
        ParseObject.registerSubclass(VehicleType.class);

        // The local datastore is switched on through the configuration: initialize takes the
        // setting from it and would override an earlier Parse.enableLocalDatastore call.
        // The server defaults to the build's and can be pointed elsewhere with -Dparse.server.
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(System.getProperty("parse.server", BuildConfig.PARSE_SERVER))
                .enableLocalDataStore()
                .build());

        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        applicationComponent.inject(this);
    }

    public static ApplicationComponent getApplicationComponent(Context context) {
        return ((TheDistanceApplication) context.getApplicationContext()).applicationComponent;
    }
}
