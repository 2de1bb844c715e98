/*
 * Dagger module supplying the app-wide objects that screens and view models inject. Every provider
 * is @Singleton, so within a singleton-scoped component each object is built once and shared by
 * every injection site. Providers that take the application as a parameter get it through
 * provideAppContext, so they receive the very instance this module holds. PreferencesManager wraps
 * the provided SharedPreferences, and FavouritesManager receives that same PreferencesManager, so
 * both work over one preferences object.
 */
package uk.co.valleno.driverHandbook.injection;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.util.Log;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import uk.co.valleno.components.analytics.Analytics;
import uk.co.valleno.components.analytics.interfaces.AnalyticsTracker;
import uk.co.valleno.driverHandbook.TheDistanceApplication;
import uk.co.valleno.driverHandbook.billing.BillingManager;
import uk.co.valleno.driverHandbook.modules.auth.AccountHelper;
import uk.co.valleno.driverHandbook.utils.FavouritesManager;
import uk.co.valleno.driverHandbook.utils.NotificationsManager;
import uk.co.valleno.driverHandbook.utils.PreferencesManager;
import uk.co.valleno.driverHandbook.utils.ProgressManager;

/**
 * Application-wide bindings, all built from the application object this module is given.
 */
@Module
public class ApplicationModule {

    /**
     * Supplied by whoever builds the component; it is the root of every binding below.
     */
    private final TheDistanceApplication application;

    public ApplicationModule(TheDistanceApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    TheDistanceApplication provideAppContext() {
        return application;
    }

    /**
     * No analytics service is available, so screen views go to the log.
     */
    @Provides
    @Singleton
    AnalyticsTracker provideTracker(TheDistanceApplication application) {
        // The lambda is the tracker's single method, taking a screen name and writing it at info
        // level.
        return name -> Log.i("Analytics", "Screen: " + name);
    }

    @Provides
    @Singleton
    Analytics provideAnalytics(TheDistanceApplication application, AnalyticsTracker tracker) {
        // Receives the tracker above, so Analytics screen reports end up in the log.
        return new Analytics(application, tracker);
    }

    @Provides
    @Singleton
    LocationManager provideLocationManager() {
        // The cast is needed because getSystemService returns Object.
        return (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The default preferences file, which Analytics also reads for the analytics setting.
     */
    @Provides
    @Singleton
    SharedPreferences providePreferences(TheDistanceApplication application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    @Provides
    @Singleton
    PreferencesManager providePreferenceManager(SharedPreferences preferences) {
        // Wraps the singleton preferences above, so every PreferencesManager works on the default
        // preferences file.
        return new PreferencesManager(preferences);
    }

    @Provides
    @Singleton
    NotificationsManager provideNotificationsManager(TheDistanceApplication application) {
        return new NotificationsManager(application);
    }

    @Provides
    @Singleton
    FavouritesManager provideFavouritesManager(TheDistanceApplication application, PreferencesManager preferencesManager) {
        // Gets the shared PreferencesManager rather than a new one, so favourites and other
        // screens see one preferences wrapper.
        return new FavouritesManager(application, preferencesManager);
    }

    @Provides
    @Singleton
    ProgressManager provideProgressManager(TheDistanceApplication application) {
        return new ProgressManager(application);
    }

    @Provides
    @Singleton
    BillingManager provideBillingManager(TheDistanceApplication application) {
        return new BillingManager(application);
    }

    @Provides
    @Singleton
    AccountHelper provideAccountHelper(TheDistanceApplication application) {
        return new AccountHelper(application);
    }
}
