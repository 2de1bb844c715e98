/*
 * Lets the dependency graph fill TheDistanceApplication's package-private preferences field, which
 * it can only write directly because it is in the same package.
 */
package uk.co.valleno.driverHandbook;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the preferences field on TheDistanceApplication from its provider.
 */
public final class TheDistanceApplication_MembersInjector implements MembersInjector<TheDistanceApplication> {
  /**
   * Kept as a Provider and not as a value, so nothing is fetched until injection happens.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public TheDistanceApplication_MembersInjector(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<TheDistanceApplication> create(Provider<SharedPreferences> preferencesProvider) {
    return new TheDistanceApplication_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(TheDistanceApplication instance) {
    // Asks the provider again on each call. Whether the same SharedPreferences comes back each
    // time depends on the provider, not on this class.
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Static, so that a caller that already holds a value can set the field without a provider.
   */
  public static void injectPreferences(TheDistanceApplication instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
