/*
 * Dagger factory for PreferencesManager: get() asks the provider for a SharedPreferences instance
 * on every call and builds a new manager around it, create wraps a provider, and newInstance
 * builds one directly from a given instance.
 */
package uk.co.valleno.driverHandbook.utils;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesManager_Factory implements Factory<PreferencesManager> {
  private final Provider<SharedPreferences> preferencesProvider;

  public PreferencesManager_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PreferencesManager get() {
    return newInstance(preferencesProvider.get());
  }

  public static PreferencesManager_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesManager_Factory(preferencesProvider);
  }

  public static PreferencesManager newInstance(SharedPreferences preferences) {
    return new PreferencesManager(preferences);
  }
}
