/*
 * Fills an AtohActivity's injected fields from three providers. injectMembers fetches a value from
 * each provider on every call and writes it straight into the field. It sets the analytics field
 * that BaseActivity declares first, through BaseActivity_MembersInjector, then locationManager and
 * preferencesManager. The static inject methods assign package-visible fields, so they work from
 * this package.
 */
package uk.co.valleno.driverHandbook;

import android.location.LocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valleno.components.analytics.Analytics;
import uk.co.valleno.driverHandbook.utils.PreferencesManager;

public final class AtohActivity_MembersInjector implements MembersInjector<AtohActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public AtohActivity_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  /**
   * Factory that only passes the three providers to the constructor.
   */
  public static MembersInjector<AtohActivity> create(Provider<Analytics> analyticsProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new AtohActivity_MembersInjector(
        analyticsProvider, locationManagerProvider, preferencesManagerProvider);
  }

  @Override
  public void injectMembers(AtohActivity instance) {
    // The inherited analytics field is set before the activity's own two fields.
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Can be called alone to set one field without touching the others.
   */
  public static void injectLocationManager(
      AtohActivity instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectPreferencesManager(
      AtohActivity instance, PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
