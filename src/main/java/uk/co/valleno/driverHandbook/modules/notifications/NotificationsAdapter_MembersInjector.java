package uk.co.valleno.driverHandbook.modules.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valleno.driverHandbook.utils.NotificationsManager;
import uk.co.valleno.driverHandbook.utils.ProgressManager;

public final class NotificationsAdapter_MembersInjector implements MembersInjector<NotificationsAdapter> {
  private final Provider<ProgressManager> progressManagerProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  public NotificationsAdapter_MembersInjector(
      Provider<ProgressManager> progressManagerProvider,
      Provider<NotificationsManager> notificationsManagerProvider) {
    this.progressManagerProvider = progressManagerProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
  }

  public static MembersInjector<NotificationsAdapter> create(
      Provider<ProgressManager> progressManagerProvider,
      Provider<NotificationsManager> notificationsManagerProvider) {
    return new NotificationsAdapter_MembersInjector(
        progressManagerProvider, notificationsManagerProvider);
  }

  @Override
  public void injectMembers(NotificationsAdapter instance) {
    // Each injection calls both providers once. progressManager is set before
    // notificationsManager.
    injectProgressManager(instance, progressManagerProvider.get());
    injectNotificationsManager(instance, notificationsManagerProvider.get());
  }

  public static void injectProgressManager(
      NotificationsAdapter instance, ProgressManager progressManager) {
    instance.progressManager = progressManager;
  }

  public static void injectNotificationsManager(
      NotificationsAdapter instance, NotificationsManager notificationsManager) {
    instance.notificationsManager = notificationsManager;
  }
}
