/*
 * Fills SearchViewModel's one injected field. The view model's constructor asks the application
 * component to inject it, and injectMembers then takes a PreferencesManager from the provider and
 * writes it into the package-private field.
 */
package uk.co.valleno.driverHandbook.modules.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valleno.driverHandbook.utils.PreferencesManager;

/**
 * Fills SearchViewModel's preferencesManager from its provider.
 */
public final class SearchViewModel_MembersInjector implements MembersInjector<SearchViewModel> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  public SearchViewModel_MembersInjector(Provider<PreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<SearchViewModel> create(
      Provider<PreferencesManager> preferencesManagerProvider) {
    // Static factory with the same single argument as the constructor.
    return new SearchViewModel_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(SearchViewModel instance) {
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectPreferencesManager(SearchViewModel instance,
      PreferencesManager preferencesManager) {
    // A plain field write, possible because the field is package-private.
    instance.preferencesManager = preferencesManager;
  }
}
