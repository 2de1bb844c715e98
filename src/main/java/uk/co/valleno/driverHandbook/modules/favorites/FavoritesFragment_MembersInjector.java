/*
 * Sets FavoritesFragment's injected fields from four Providers. The Analytics field is set through
 * the base fragment's injector, and the other three through this class's static setters.
 * injectMembers gets one instance from each provider per call: the base-class field first, then
 * AccountHelper, FavouritesManager and ProgressManager.
 */
package uk.co.valleno.driverHandbook.modules.favorites;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valleno.components.analytics.Analytics;
import uk.co.valleno.driverHandbook.BaseFragment_MembersInjector;
import uk.co.valleno.driverHandbook.modules.auth.AccountHelper;
import uk.co.valleno.driverHandbook.utils.FavouritesManager;
import uk.co.valleno.driverHandbook.utils.ProgressManager;

public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<FavouritesManager> favouritesManagerProvider;

  private final Provider<ProgressManager> progressManagerProvider;

  /**
   * The providers are only stored here; nothing is fetched until injectMembers runs, so whether
   * each injection gets a fresh or a shared instance depends on each provider.
   */
  public FavoritesFragment_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<FavouritesManager> favouritesManagerProvider,
      Provider<ProgressManager> progressManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.favouritesManagerProvider = favouritesManagerProvider;
    this.progressManagerProvider = progressManagerProvider;
  }

  public static MembersInjector<FavoritesFragment> create(
      Provider<Analytics> analyticsProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<FavouritesManager> favouritesManagerProvider,
      Provider<ProgressManager> progressManagerProvider) {
    return new FavoritesFragment_MembersInjector(
        analyticsProvider, accountHelperProvider, favouritesManagerProvider, progressManagerProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    // Analytics is declared on BaseFragment, so its setter lives with that class's injector and is
    // reused here.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectAccountHelper(instance, accountHelperProvider.get());
    injectFavouritesManager(instance, favouritesManagerProvider.get());
    injectProgressManager(instance, progressManagerProvider.get());
  }

  /**
   * Each static setter writes a package-private field directly, which is why this class shares the
   * fragment's package.
   */
  public static void injectAccountHelper(
      FavoritesFragment instance, AccountHelper accountHelper) {
    instance.accountHelper = accountHelper;
  }

  public static void injectFavouritesManager(
      FavoritesFragment instance, FavouritesManager favouritesManager) {
    instance.favouritesManager = favouritesManager;
  }

  public static void injectProgressManager(
      FavoritesFragment instance, ProgressManager progressManager) {
    instance.progressManager = progressManager;
  }
}
