/*
 * Hands the application object to the Dagger graph through ApplicationModule.provideAppContext. It
 * needs no other binding, and as a Factory<TheDistanceApplication> it is the kind of Provider the
 * other factories here take for the application.
 */
package uk.co.valleno.driverHandbook.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.valleno.driverHandbook.TheDistanceApplication;

public final class ApplicationModule_ProvideAppContextFactory implements Factory<TheDistanceApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAppContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public TheDistanceApplication get() {
    return provideAppContext(module);
  }

  public static ApplicationModule_ProvideAppContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAppContextFactory(module);
  }

  public static TheDistanceApplication provideAppContext(ApplicationModule instance) {
    // A null application from the module throws a NullPointerException here, so dependent
    // factories never receive null.
    return Preconditions.checkNotNull(instance.provideAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
