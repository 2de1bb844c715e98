/*
 * Fills all of a MainActivity's injected fields. It sets the Analytics field through
 * BaseActivity_MembersInjector and the LocationManager and PreferencesManager fields through
 * AtohActivity_MembersInjector. Last it sets MainActivity's own PreferencesManager,
 * FavouritesManager and BillingManager fields. Two PreferencesManager providers are kept because a
 * PreferencesManager field is set through the AtohActivity setter and another is declared on
 * MainActivity, and each is filled from its own provider.
 */
package uk.co.valleno.driverHandbook.modules.main;

import android.location.LocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valleno.components.analytics.Analytics;
import uk.co.valleno.driverHandbook.AtohActivity_MembersInjector;
import uk.co.valleno.driverHandbook.BaseActivity_MembersInjector;
import uk.co.valleno.driverHandbook.billing.BillingManager;
import uk.co.valleno.driverHandbook.utils.FavouritesManager;
import uk.co.valleno.driverHandbook.utils.PreferencesManager;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * Feeds MainActivity's own preferencesManager, while preferencesManagerProvider feeds the one
   * set through AtohActivity_MembersInjector; both may resolve to the same binding.
   */
  private final Provider<PreferencesManager> preferencesManagerProvider2;

  private final Provider<FavouritesManager> favouritesManagerProvider;

  private final Provider<BillingManager> billingManagerProvider;

  public MainActivity_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider2,
      Provider<FavouritesManager> favouritesManagerProvider,
      Provider<BillingManager> billingManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.preferencesManagerProvider2 = preferencesManagerProvider2;
    this.favouritesManagerProvider = favouritesManagerProvider;
    this.billingManagerProvider = billingManagerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<Analytics> analyticsProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider2,
      Provider<FavouritesManager> favouritesManagerProvider,
      Provider<BillingManager> billingManagerProvider) {
    return new MainActivity_MembersInjector(analyticsProvider, locationManagerProvider, preferencesManagerProvider, preferencesManagerProvider2, favouritesManagerProvider, billingManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Base class setters run before MainActivity's own, and each provider's get is called once per
    // injectMembers call.
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    AtohActivity_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
    AtohActivity_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    // This fills the field MainActivity declares itself; the line above fills the one set through
    // the AtohActivity setter, so both end up set.
    injectPreferencesManager(instance, preferencesManagerProvider2.get());
    injectFavouritesManager(instance, favouritesManagerProvider.get());
    injectBillingManager(instance, billingManagerProvider.get());
  }

  /**
   * These setters write MainActivity's package-private fields directly, so this class must stay in
   * MainActivity's package.
   */
  public static void injectPreferencesManager(MainActivity instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectFavouritesManager(MainActivity instance,
      FavouritesManager favouritesManager) {
    instance.favouritesManager = favouritesManager;
  }

  public static void injectBillingManager(MainActivity instance, BillingManager billingManager) {
    instance.billingManager = billingManager;
  }
}
