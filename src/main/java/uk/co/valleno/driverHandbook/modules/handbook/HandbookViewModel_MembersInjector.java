/*
 * Fills HandbookViewModel's two injected fields. injectMembers asks each provider for a value on
 * every call and assigns preferencesManager, then progressManager. The model's constructor runs
 * this through the application component and reads preferencesManager right after, so both fields
 * are set before any of its methods use them.
 */
package uk.co.valleno.driverHandbook.modules.handbook;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valleno.driverHandbook.utils.PreferencesManager;
import uk.co.valleno.driverHandbook.utils.ProgressManager;

public final class HandbookViewModel_MembersInjector implements MembersInjector<HandbookViewModel> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<ProgressManager> progressManagerProvider;

  public HandbookViewModel_MembersInjector(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<ProgressManager> progressManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.progressManagerProvider = progressManagerProvider;
  }

  public static MembersInjector<HandbookViewModel> create(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<ProgressManager> progressManagerProvider) {
    // Only stores the providers; no values are fetched until injectMembers runs.
    return new HandbookViewModel_MembersInjector(
        preferencesManagerProvider, progressManagerProvider);
  }

  @Override
  public void injectMembers(HandbookViewModel instance) {
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectProgressManager(instance, progressManagerProvider.get());
  }

  public static void injectPreferencesManager(
      HandbookViewModel instance, PreferencesManager preferencesManager) {
    // The static setters write package-private fields directly, so this class must stay in the
    // model's package.
    instance.preferencesManager = preferencesManager;
  }

  public static void injectProgressManager(
      HandbookViewModel instance, ProgressManager progressManager) {
    instance.progressManager = progressManager;
  }
}
