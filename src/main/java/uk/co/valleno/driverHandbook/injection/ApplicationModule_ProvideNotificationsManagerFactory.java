/*
 * Supplies NotificationsManager to the Dagger graph by passing the application object from its
 * provider to ApplicationModule.provideNotificationsManager. get() resolves the dependency, and
 * the static provideNotificationsManager calls the module and enforces a non-null result.
 */
package uk.co.valleno.driverHandbook.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.valleno.driverHandbook.TheDistanceApplication;
import uk.co.valleno.driverHandbook.utils.NotificationsManager;

public final class ApplicationModule_ProvideNotificationsManagerFactory implements Factory<NotificationsManager> {
  private final ApplicationModule module;

  /**
   * Held as a Provider rather than a value, so the application is looked up only when get() runs,
   * not when the factory is built.
   */
  private final Provider<TheDistanceApplication> applicationProvider;

  public ApplicationModule_ProvideNotificationsManagerFactory(ApplicationModule module, Provider<TheDistanceApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationsManager get() {
    return provideNotificationsManager(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvideNotificationsManagerFactory create(ApplicationModule module, Provider<TheDistanceApplication> applicationProvider) {
    return new ApplicationModule_ProvideNotificationsManagerFactory(module, applicationProvider);
  }

  public static NotificationsManager provideNotificationsManager(ApplicationModule instance, TheDistanceApplication application) {
    return Preconditions.checkNotNull(instance.provideNotificationsManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
