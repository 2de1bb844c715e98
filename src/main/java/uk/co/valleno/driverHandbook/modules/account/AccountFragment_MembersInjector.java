/*
 * Dagger members injector for AccountFragment. The component creates it with one Provider per
 * injected field. Calling injectMembers draws a value from each provider at that moment and writes
 * it directly into the fragment's package-visible field. The public static inject methods set a
 * single field without building an injector. Whether a provider hands back a shared or a new
 * object depends on its binding, such as the @Singleton providers in ApplicationModule.
 */
package uk.co.valleno.driverHandbook.modules.account;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valleno.components.analytics.Analytics;
import uk.co.valleno.driverHandbook.BaseFragment_MembersInjector;
import uk.co.valleno.driverHandbook.modules.auth.AccountHelper;
import uk.co.valleno.driverHandbook.utils.NotificationsManager;
import uk.co.valleno.driverHandbook.utils.PreferencesManager;
import uk.co.valleno.driverHandbook.utils.ProgressManager;

/**
 * Fills AccountFragment's fields; analytics belongs to BaseFragment and is set through that
 * class's injector.
 */
public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<ProgressManager> progressManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  /**
   * The argument order must match create and the order the component passes its providers in.
   */
  public AccountFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<ProgressManager> progressManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<NotificationsManager> notificationsManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.progressManagerProvider = progressManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
  }

  /**
   * Static factory with the same argument order as the constructor, used by the component instead
   * of new.
   */
  public static MembersInjector<AccountFragment> create(Provider<Analytics> analyticsProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<ProgressManager> progressManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<NotificationsManager> notificationsManagerProvider) {
    return new AccountFragment_MembersInjector(analyticsProvider, accountHelperProvider, progressManagerProvider, preferencesManagerProvider, notificationsManagerProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // The base class field is set first, then this class's own fields.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    // Each get() runs during injection, so any work a provider does to build its object happens
    // here, inside onCreateView.
    injectAccountHelper(instance, accountHelperProvider.get());
    injectProgressManager(instance, progressManagerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectNotificationsManager(instance, notificationsManagerProvider.get());
  }

  public static void injectAccountHelper(AccountFragment instance, AccountHelper accountHelper) {
    // A direct write works because the field is package-private and this class is in the same
    // package.
    instance.accountHelper = accountHelper;
  }

  public static void injectProgressManager(AccountFragment instance,
      ProgressManager progressManager) {
    // Same pattern as injectAccountHelper: a plain field write, with no null check on the value.
    instance.progressManager = progressManager;
  }

  public static void injectPreferencesManager(AccountFragment instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectNotificationsManager(AccountFragment instance,
      NotificationsManager notificationsManager) {
    // Last field set; after injectMembers returns, all four of the fragment's own fields and the
    // base class's analytics field hold values.
    instance.notificationsManager = notificationsManager;
  }
}
