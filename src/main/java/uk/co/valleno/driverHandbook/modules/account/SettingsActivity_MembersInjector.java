/*
 * Dagger MembersInjector for SettingsActivity. injectMembers first sets the inherited Analytics
 * member through BaseActivity_MembersInjector, then the activity's own PreferencesManager field,
 * taking one value from each provider per call. The static injectPreferencesManager can also be
 * used alone on an existing instance.
 */
package uk.co.valleno.driverHandbook.modules.account;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valleno.components.analytics.Analytics;
import uk.co.valleno.driverHandbook.BaseActivity_MembersInjector;
import uk.co.valleno.driverHandbook.utils.PreferencesManager;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public SettingsActivity_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<Analytics> analyticsProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new SettingsActivity_MembersInjector(analyticsProvider, preferencesManagerProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // The parent's member is set before the subclass field, matching the order the activity's
    // superclass and own injections are declared.
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectPreferencesManager(
      SettingsActivity instance, PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
