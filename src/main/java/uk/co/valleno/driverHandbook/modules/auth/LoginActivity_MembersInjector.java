/*
 * Fills LoginActivity's injected fields from Dagger providers. injectMembers takes one value from
 * each provider. It hands Analytics to BaseActivity_MembersInjector, because that field belongs to
 * the superclass, and writes the five LoginActivity fields directly. create is a static factory
 * over the constructor, and each static inject method sets a single field for callers that already
 * hold the value.
 */
package uk.co.valleno.driverHandbook.modules.auth;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valleno.components.analytics.Analytics;
import uk.co.valleno.driverHandbook.BaseActivity_MembersInjector;
import uk.co.valleno.driverHandbook.billing.BillingManager;
import uk.co.valleno.driverHandbook.utils.FavouritesManager;
import uk.co.valleno.driverHandbook.utils.NotificationsManager;
import uk.co.valleno.driverHandbook.utils.ProgressManager;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Providers are stored instead of values. get() is called on every injectMembers call, so
   * whether instances are shared depends on how each binding is scoped.
   */
  private final Provider<Analytics> analyticsProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  private final Provider<FavouritesManager> favouritesManagerProvider;

  private final Provider<ProgressManager> progressManagerProvider;

  private final Provider<BillingManager> billingManagerProvider;

  public LoginActivity_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<FavouritesManager> favouritesManagerProvider,
      Provider<ProgressManager> progressManagerProvider,
      Provider<BillingManager> billingManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.favouritesManagerProvider = favouritesManagerProvider;
    this.progressManagerProvider = progressManagerProvider;
    this.billingManagerProvider = billingManagerProvider;
  }

  /**
   * Forwards the six providers to the constructor in the same order. Swapping two providers of
   * different types would not compile, but the order still has to match the parameters.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<Analytics> analyticsProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<FavouritesManager> favouritesManagerProvider,
      Provider<ProgressManager> progressManagerProvider,
      Provider<BillingManager> billingManagerProvider) {
    return new LoginActivity_MembersInjector(
        analyticsProvider,
        preferencesProvider,
        notificationsManagerProvider,
        favouritesManagerProvider,
        progressManagerProvider,
        billingManagerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The superclass field is set first, through BaseActivity's own injector, because Analytics is
    // declared there and not on LoginActivity.
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    // A direct assignment works only because these fields are not private and this class shares
    // their package.
    instance.preferences = preferencesProvider.get();
    instance.notificationsManager = notificationsManagerProvider.get();
    instance.favouritesManager = favouritesManagerProvider.get();
    instance.progressManager = progressManagerProvider.get();
    instance.billingManager = billingManagerProvider.get();
  }

  /**
   * Each static setter assigns one field from a value the caller passes in, without going through
   * any provider.
   */
  public static void injectPreferences(
      LoginActivity instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectNotificationsManager(
      LoginActivity instance, NotificationsManager notificationsManager) {
    instance.notificationsManager = notificationsManager;
  }

  public static void injectFavouritesManager(
      LoginActivity instance, FavouritesManager favouritesManager) {
    instance.favouritesManager = favouritesManager;
  }

  public static void injectProgressManager(
      LoginActivity instance, ProgressManager progressManager) {
    instance.progressManager = progressManager;
  }

  public static void injectBillingManager(
      LoginActivity instance, BillingManager billingManager) {
    instance.billingManager = billingManager;
  }
}
