/*
 * Dagger MembersInjector that fills the four @Inject fields of AccountViewModel from the providers
 * it is given. On each call, injectMembers takes one value from each provider in the order
 * preferences, progress, notifications, favourites, and hands it to the matching static setter.
 * The static setters can also be called directly with ready values. The fields are
 * package-private, so this class has to stay in AccountViewModel's package to assign them.
 */
package uk.co.valleno.driverHandbook.modules.account;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valleno.driverHandbook.utils.FavouritesManager;
import uk.co.valleno.driverHandbook.utils.NotificationsManager;
import uk.co.valleno.driverHandbook.utils.PreferencesManager;
import uk.co.valleno.driverHandbook.utils.ProgressManager;

public final class AccountViewModel_MembersInjector implements MembersInjector<AccountViewModel> {
  /**
   * Providers are stored as given and only queried when injectMembers runs, not at construction.
   */
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<ProgressManager> progressManagerProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  private final Provider<FavouritesManager> favouritesManagerProvider;

  public AccountViewModel_MembersInjector(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<ProgressManager> progressManagerProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<FavouritesManager> favouritesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.progressManagerProvider = progressManagerProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.favouritesManagerProvider = favouritesManagerProvider;
  }

  /**
   * Factory with the same effect as the constructor, returned as the MembersInjector interface
   * type.
   */
  public static MembersInjector<AccountViewModel> create(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<ProgressManager> progressManagerProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<FavouritesManager> favouritesManagerProvider) {
    return new AccountViewModel_MembersInjector(
        preferencesManagerProvider,
        progressManagerProvider,
        notificationsManagerProvider,
        favouritesManagerProvider);
  }

  @Override
  public void injectMembers(AccountViewModel instance) {
    // AccountViewModel's constructor reads preferencesManager right after injection, so every
    // field must be assigned by the time this method returns.
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectProgressManager(instance, progressManagerProvider.get());
    injectNotificationsManager(instance, notificationsManagerProvider.get());
    injectFavouritesManager(instance, favouritesManagerProvider.get());
  }

  public static void injectPreferencesManager(
      AccountViewModel instance, PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectProgressManager(
      AccountViewModel instance, ProgressManager progressManager) {
    instance.progressManager = progressManager;
  }

  public static void injectNotificationsManager(
      AccountViewModel instance, NotificationsManager notificationsManager) {
    instance.notificationsManager = notificationsManager;
  }

  public static void injectFavouritesManager(
      AccountViewModel instance, FavouritesManager favouritesManager) {
    instance.favouritesManager = favouritesManager;
  }
}
