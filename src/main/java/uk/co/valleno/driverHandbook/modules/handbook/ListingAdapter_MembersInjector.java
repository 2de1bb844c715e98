/*
 * Fills the two manager fields of a ListingAdapter from Dagger providers. injectMembers takes one
 * FavouritesManager and one ProgressManager from the providers and passes each to a static setter
 * that writes the adapter's field directly. The static setters can also be called on their own
 * with ready instances, and create is a factory that does the same as the constructor.
 */
package uk.co.valleno.driverHandbook.modules.handbook;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valleno.driverHandbook.utils.FavouritesManager;
import uk.co.valleno.driverHandbook.utils.ProgressManager;

public final class ListingAdapter_MembersInjector implements MembersInjector<ListingAdapter> {
  private final Provider<FavouritesManager> favouritesManagerProvider;

  private final Provider<ProgressManager> progressManagerProvider;

  public ListingAdapter_MembersInjector(Provider<FavouritesManager> favouritesManagerProvider,
      Provider<ProgressManager> progressManagerProvider) {
    this.favouritesManagerProvider = favouritesManagerProvider;
    this.progressManagerProvider = progressManagerProvider;
  }

  public static MembersInjector<ListingAdapter> create(
      Provider<FavouritesManager> favouritesManagerProvider,
      Provider<ProgressManager> progressManagerProvider) {
    return new ListingAdapter_MembersInjector(favouritesManagerProvider, progressManagerProvider);
  }

  @Override
  public void injectMembers(ListingAdapter instance) {
    // Each injectMembers call asks both providers again, so how the providers are scoped decides
    // whether the adapter gets a shared manager or a new one.
    injectFavouritesManager(instance, favouritesManagerProvider.get());
    injectProgressManager(instance, progressManagerProvider.get());
  }

  public static void injectFavouritesManager(ListingAdapter instance,
      FavouritesManager favouritesManager) {
    instance.favouritesManager = favouritesManager;
  }

  public static void injectProgressManager(ListingAdapter instance,
      ProgressManager progressManager) {
    instance.progressManager = progressManager;
  }
}
