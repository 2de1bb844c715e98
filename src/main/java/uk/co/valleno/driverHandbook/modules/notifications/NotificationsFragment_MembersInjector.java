package uk.co.valleno.driverHandbook.modules.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valleno.components.analytics.Analytics;
import uk.co.valleno.driverHandbook.BaseFragment_MembersInjector;
import uk.co.valleno.driverHandbook.utils.NotificationsManager;

/**
 * Injects BaseFragment's analytics field and then this fragment's notificationsManager.
 */
public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  public NotificationsFragment_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<NotificationsManager> notificationsManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
  }

  public static MembersInjector<NotificationsFragment> create(
      Provider<Analytics> analyticsProvider,
      Provider<NotificationsManager> notificationsManagerProvider) {
    return new NotificationsFragment_MembersInjector(
        analyticsProvider, notificationsManagerProvider);
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    // The superclass field is set through BaseFragment's own injector, so one call fills the
    // fields of both classes.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectNotificationsManager(instance, notificationsManagerProvider.get());
  }

  public static void injectNotificationsManager(
      NotificationsFragment instance,
      NotificationsManager notificationsManager) {
    instance.notificationsManager = notificationsManager;
  }
}
