/*
 * Supplies an ArticleViewModel with its favourites manager and progress manager, each taken from
 * its own provider when injectMembers runs. The view model requests injection at the start of both
 * constructors, so both fields are filled before the constructor body uses favouritesManager.
 */
package uk.co.valleno.driverHandbook.modules.articles;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valleno.driverHandbook.utils.FavouritesManager;
import uk.co.valleno.driverHandbook.utils.ProgressManager;

public final class ArticleViewModel_MembersInjector implements MembersInjector<ArticleViewModel> {
  private final Provider<FavouritesManager> favouritesManagerProvider;

  private final Provider<ProgressManager> progressManagerProvider;

  public ArticleViewModel_MembersInjector(
      Provider<FavouritesManager> favouritesManagerProvider,
      Provider<ProgressManager> progressManagerProvider) {
    this.favouritesManagerProvider = favouritesManagerProvider;
    this.progressManagerProvider = progressManagerProvider;
  }

  public static MembersInjector<ArticleViewModel> create(
      Provider<FavouritesManager> favouritesManagerProvider,
      Provider<ProgressManager> progressManagerProvider) {
    return new ArticleViewModel_MembersInjector(favouritesManagerProvider, progressManagerProvider);
  }

  @Override
  public void injectMembers(ArticleViewModel instance) {
    // The favourites manager is set before the progress manager. Each get is called once per
    // injection.
    injectFavouritesManager(instance, favouritesManagerProvider.get());
    injectProgressManager(instance, progressManagerProvider.get());
  }

  /**
   * These static setters write the package-private fields directly, so they can be used without
   * building an injector.
   */
  public static void injectFavouritesManager(
      ArticleViewModel instance, FavouritesManager favouritesManager) {
    instance.favouritesManager = favouritesManager;
  }

  public static void injectProgressManager(
      ArticleViewModel instance, ProgressManager progressManager) {
    instance.progressManager = progressManager;
  }
}
