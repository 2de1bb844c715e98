/*
 * Obtains SharedPreferences for the Dagger graph by passing the application object to
 * ApplicationModule.providePreferences. This is the type that
 * ApplicationModule_ProvidePreferenceManagerFactory takes through its Provider<SharedPreferences>.
 */
package uk.co.valleno.driverHandbook.injection;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.valleno.driverHandbook.TheDistanceApplication;

public final class ApplicationModule_ProvidePreferencesFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  private final Provider<TheDistanceApplication> applicationProvider;

  public ApplicationModule_ProvidePreferencesFactory(ApplicationModule module, Provider<TheDistanceApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The application is resolved on each call, and the module method runs each time as well.
    return providePreferences(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvidePreferencesFactory create(ApplicationModule module, Provider<TheDistanceApplication> applicationProvider) {
    return new ApplicationModule_ProvidePreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences providePreferences(ApplicationModule instance, TheDistanceApplication application) {
    // A null SharedPreferences from the module throws a NullPointerException here with this
    // message.
    return Preconditions.checkNotNull(instance.providePreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
