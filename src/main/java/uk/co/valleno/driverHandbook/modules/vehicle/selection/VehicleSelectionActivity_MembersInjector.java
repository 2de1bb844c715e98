/*
 * Injects VehicleSelectionActivity's fields as a Dagger MembersInjector. create keeps one provider
 * per dependency. injectMembers asks each provider for a value and writes it into the activity,
 * BaseActivity's Analytics first and then the two managers. The static inject methods each set one
 * field and can also be called on their own.
 */
package uk.co.valleno.driverHandbook.modules.vehicle.selection;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valleno.components.analytics.Analytics;
import uk.co.valleno.driverHandbook.BaseActivity_MembersInjector;
import uk.co.valleno.driverHandbook.utils.FavouritesManager;
import uk.co.valleno.driverHandbook.utils.PreferencesManager;

/**
 * Fills the inherited Analytics field and then VehicleSelectionActivity's own managers.
 */
public final class VehicleSelectionActivity_MembersInjector implements MembersInjector<VehicleSelectionActivity> {
  /**
   * Each provider is asked again on every injectMembers call, so whether activities share one
   * instance depends on how that provider is scoped.
   */
  private final Provider<Analytics> analyticsProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FavouritesManager> favouritesManagerProvider;

  public VehicleSelectionActivity_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FavouritesManager> favouritesManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.favouritesManagerProvider = favouritesManagerProvider;
  }

  public static MembersInjector<VehicleSelectionActivity> create(
      Provider<Analytics> analyticsProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FavouritesManager> favouritesManagerProvider) {
    return new VehicleSelectionActivity_MembersInjector(analyticsProvider, preferencesManagerProvider, favouritesManagerProvider);
  }

  @Override
  public void injectMembers(VehicleSelectionActivity instance) {
    // Superclass members are injected before this class's own fields.
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    // The provider is asked for its value only when this line runs, not when the injector is
    // created.
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectFavouritesManager(instance, favouritesManagerProvider.get());
  }

  public static void injectPreferencesManager(VehicleSelectionActivity instance,
      PreferencesManager preferencesManager) {
    // Writes the field directly, which needs it to be visible in this package. If the activity's
    // field were private, this line would not compile.
    instance.preferencesManager = preferencesManager;
  }

  public static void injectFavouritesManager(VehicleSelectionActivity instance,
      FavouritesManager favouritesManager) {
    instance.favouritesManager = favouritesManager;
  }
}
