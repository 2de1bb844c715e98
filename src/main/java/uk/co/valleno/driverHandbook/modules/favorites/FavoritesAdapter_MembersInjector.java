/*
 * Fills FavoritesAdapter's one injected field, progressManager, from a Provider. injectMembers
 * asks the provider for one instance per call and hands it to the static setter, which can also be
 * called directly with an instance already in hand.
 */
package uk.co.valleno.driverHandbook.modules.favorites;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valleno.driverHandbook.utils.ProgressManager;

public final class FavoritesAdapter_MembersInjector implements MembersInjector<FavoritesAdapter> {
  private final Provider<ProgressManager> progressManagerProvider;

  public FavoritesAdapter_MembersInjector(Provider<ProgressManager> progressManagerProvider) {
    this.progressManagerProvider = progressManagerProvider;
  }

  public static MembersInjector<FavoritesAdapter> create(
      Provider<ProgressManager> progressManagerProvider) {
    return new FavoritesAdapter_MembersInjector(progressManagerProvider);
  }

  @Override
  public void injectMembers(FavoritesAdapter instance) {
    injectProgressManager(instance, progressManagerProvider.get());
  }

  public static void injectProgressManager(
      FavoritesAdapter instance, ProgressManager progressManager) {
    // Writes the package-private field directly, so this class has to sit in the adapter's
    // package.
    instance.progressManager = progressManager;
  }
}
