/*
 * Fills the injectable fields of a LaunchScreenActivity from four providers, one per dependency.
 * The static create method only wraps the providers in a new injector. Each injectMembers call
 * takes one instance from every provider and writes it into the given activity: first the
 * analytics field through the base activity's injector, then the account helper, notifications
 * manager and preferences manager. The static inject methods each set a single field and need no
 * injector instance.
 */
package uk.co.valleno.driverHandbook.modules.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valleno.components.analytics.Analytics;
import uk.co.valleno.driverHandbook.BaseActivity_MembersInjector;
import uk.co.valleno.driverHandbook.modules.auth.AccountHelper;
import uk.co.valleno.driverHandbook.utils.NotificationsManager;
import uk.co.valleno.driverHandbook.utils.PreferencesManager;

public final class LaunchScreenActivity_MembersInjector implements MembersInjector<LaunchScreenActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * Keeps the providers rather than resolved objects, so a value is fetched only when an activity
   * is injected.
   */
  public LaunchScreenActivity_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<LaunchScreenActivity> create(
      Provider<Analytics> analyticsProvider, Provider<AccountHelper> accountHelperProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new LaunchScreenActivity_MembersInjector(analyticsProvider, accountHelperProvider, notificationsManagerProvider, preferencesManagerProvider);
  }

  @Override
  public void injectMembers(LaunchScreenActivity instance) {
    // The inherited field is set through the base class's injector, and then this class's own
    // three fields are set in declaration order.
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectAccountHelper(instance, accountHelperProvider.get());
    injectNotificationsManager(instance, notificationsManagerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Plain field assignment works because the activity's fields are package-private and this class
   * lives in the same package.
   */
  public static void injectAccountHelper(LaunchScreenActivity instance,
      AccountHelper accountHelper) {
    instance.accountHelper = accountHelper;
  }

  public static void injectNotificationsManager(LaunchScreenActivity instance,
      NotificationsManager notificationsManager) {
    instance.notificationsManager = notificationsManager;
  }

  public static void injectPreferencesManager(LaunchScreenActivity instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
