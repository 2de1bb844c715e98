/*
 * Produces BillingManager for the Dagger graph. get() pulls the application object from its
 * provider and passes it through the static helper to ApplicationModule.provideBillingManager,
 * which throws if the module returns null.
 */
package uk.co.valleno.driverHandbook.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.valleno.driverHandbook.TheDistanceApplication;
import uk.co.valleno.driverHandbook.billing.BillingManager;

public final class ApplicationModule_ProvideBillingManagerFactory implements Factory<BillingManager> {
  private final ApplicationModule module;

  private final Provider<TheDistanceApplication> applicationProvider;

  public ApplicationModule_ProvideBillingManagerFactory(ApplicationModule module, Provider<TheDistanceApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BillingManager get() {
    // No instance is kept here, so each get() returns the result of a fresh module call.
    return provideBillingManager(module, applicationProvider.get());
  }

  /**
   * create only forwards to the constructor, and neither checks its arguments. A null module or
   * provider surfaces as a NullPointerException on the first get().
   */
  public static ApplicationModule_ProvideBillingManagerFactory create(ApplicationModule module, Provider<TheDistanceApplication> applicationProvider) {
    return new ApplicationModule_ProvideBillingManagerFactory(module, applicationProvider);
  }

  public static BillingManager provideBillingManager(ApplicationModule instance, TheDistanceApplication application) {
    return Preconditions.checkNotNull(instance.provideBillingManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
