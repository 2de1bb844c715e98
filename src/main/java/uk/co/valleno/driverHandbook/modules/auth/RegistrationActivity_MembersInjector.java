/*
 * Fills the three injected fields of a RegistrationActivity: the analytics object through the base
 * activity's injector, then the notifications and billing managers.
 */
package uk.co.valleno.driverHandbook.modules.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valleno.components.analytics.Analytics;
import uk.co.valleno.driverHandbook.BaseActivity_MembersInjector;
import uk.co.valleno.driverHandbook.billing.BillingManager;
import uk.co.valleno.driverHandbook.utils.NotificationsManager;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  /**
   * Each provider is asked for a value on every injectMembers call.
   */
  private final Provider<Analytics> analyticsProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  private final Provider<BillingManager> billingManagerProvider;

  public RegistrationActivity_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<BillingManager> billingManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.billingManagerProvider = billingManagerProvider;
  }

  public static MembersInjector<RegistrationActivity> create(
      Provider<Analytics> analyticsProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<BillingManager> billingManagerProvider) {
    return new RegistrationActivity_MembersInjector(analyticsProvider, notificationsManagerProvider, billingManagerProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    // The base class member is injected first, then this class's two fields.
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectNotificationsManager(instance, notificationsManagerProvider.get());
    injectBillingManager(instance, billingManagerProvider.get());
  }

  /**
   * Writes the field directly, which works because the field is package-private and this class is
   * in the same package.
   */
  public static void injectNotificationsManager(RegistrationActivity instance,
      NotificationsManager notificationsManager) {
    instance.notificationsManager = notificationsManager;
  }

  /**
   * Same direct write as injectNotificationsManager, for the billing manager.
   */
  public static void injectBillingManager(RegistrationActivity instance,
      BillingManager billingManager) {
    instance.billingManager = billingManager;
  }
}
