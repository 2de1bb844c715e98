/*
 * Turns SharedPreferences into a PreferencesManager for the Dagger graph. get() takes
 * SharedPreferences from its provider, for example ApplicationModule_ProvidePreferencesFactory,
 * and hands it to ApplicationModule.providePreferenceManager, failing on a null result.
 */
package uk.co.valleno.driverHandbook.injection;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.valleno.driverHandbook.utils.PreferencesManager;

public final class ApplicationModule_ProvidePreferenceManagerFactory implements Factory<PreferencesManager> {
  private final ApplicationModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public ApplicationModule_ProvidePreferenceManagerFactory(ApplicationModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PreferencesManager get() {
    // Every call reads the preferences provider and calls the module method again, because this
    // class keeps no instance between calls.
    return providePreferenceManager(module, preferencesProvider.get());
  }

  public static ApplicationModule_ProvidePreferenceManagerFactory create(ApplicationModule module, Provider<SharedPreferences> preferencesProvider) {
    return new ApplicationModule_ProvidePreferenceManagerFactory(module, preferencesProvider);
  }

  /**
   * Can also be called without a factory instance when the SharedPreferences is already at hand.
   */
  public static PreferencesManager providePreferenceManager(ApplicationModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNull(instance.providePreferenceManager(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
