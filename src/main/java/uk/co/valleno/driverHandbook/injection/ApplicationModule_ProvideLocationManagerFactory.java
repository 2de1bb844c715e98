/*
 * Supplies Android's LocationManager to the Dagger graph straight from
 * ApplicationModule.provideLocationManager. That method takes no arguments, so this factory
 * depends on no other binding.
 */
package uk.co.valleno.driverHandbook.injection;

import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLocationManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public LocationManager get() {
    return provideLocationManager(module);
  }

  public static ApplicationModule_ProvideLocationManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideLocationManagerFactory(module);
  }

  public static LocationManager provideLocationManager(ApplicationModule instance) {
    // A null from the module becomes a NullPointerException with this message, so a null
    // LocationManager never reaches the injected class.
    return Preconditions.checkNotNull(instance.provideLocationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
