/*
 * Builds FavouritesManager instances for Dagger from a Context provider and a PreferencesManager
 * provider. Each get() asks both providers again and constructs a new manager, which starts
 * loading favourites immediately. Any single-instance behaviour has to come from how the component
 * scopes this binding.
 */
package uk.co.valleno.driverHandbook.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavouritesManager_Factory implements Factory<FavouritesManager> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public FavouritesManager_Factory(Provider<Context> contextProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.contextProvider = contextProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public FavouritesManager get() {
    // Every call creates a new manager with its own favourites list and its own load.
    return newInstance(contextProvider.get(), preferencesManagerProvider.get());
  }

  public static FavouritesManager_Factory create(Provider<Context> contextProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new FavouritesManager_Factory(contextProvider, preferencesManagerProvider);
  }

  /**
   * Lets callers build a manager directly from values instead of providers.
   */
  public static FavouritesManager newInstance(Context applicationContext,
      PreferencesManager preferencesManager) {
    return new FavouritesManager(applicationContext, preferencesManager);
  }
}
