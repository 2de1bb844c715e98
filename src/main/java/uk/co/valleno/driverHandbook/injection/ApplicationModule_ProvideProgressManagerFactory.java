/*
 * Supplies ProgressManager to the Dagger graph. It fetches the application object from its
 * provider and passes it through the static provideProgressManager to
 * ApplicationModule.provideProgressManager, throwing a NullPointerException if the module returns
 * null.
 */
package uk.co.valleno.driverHandbook.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.valleno.driverHandbook.TheDistanceApplication;
import uk.co.valleno.driverHandbook.utils.ProgressManager;

public final class ApplicationModule_ProvideProgressManagerFactory implements Factory<ProgressManager> {
  private final ApplicationModule module;

  private final Provider<TheDistanceApplication> applicationProvider;

  public ApplicationModule_ProvideProgressManagerFactory(ApplicationModule module, Provider<TheDistanceApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProgressManager get() {
    // No result is stored, so each get() yields the result of a new module call.
    return provideProgressManager(module, applicationProvider.get());
  }

  /**
   * Neither create nor the constructor checks for null, so a null module or provider is only
   * noticed when get() runs.
   */
  public static ApplicationModule_ProvideProgressManagerFactory create(ApplicationModule module, Provider<TheDistanceApplication> applicationProvider) {
    return new ApplicationModule_ProvideProgressManagerFactory(module, applicationProvider);
  }

  public static ProgressManager provideProgressManager(ApplicationModule instance, TheDistanceApplication application) {
    return Preconditions.checkNotNull(instance.provideProgressManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
