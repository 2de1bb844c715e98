/*
 * Builds FavouritesManager for the Dagger graph from the application object and a
 * PreferencesManager. If those come from the sibling factories, the chain runs from the
 * application to SharedPreferences, then to PreferencesManager, then to FavouritesManager. get()
 * resolves both providers and delegates to the static provideFavouritesManager, which rejects a
 * null result.
 */
package uk.co.valleno.driverHandbook.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.valleno.driverHandbook.TheDistanceApplication;
import uk.co.valleno.driverHandbook.utils.FavouritesManager;
import uk.co.valleno.driverHandbook.utils.PreferencesManager;

public final class ApplicationModule_ProvideFavouritesManagerFactory implements Factory<FavouritesManager> {
  private final ApplicationModule module;

  private final Provider<TheDistanceApplication> applicationProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public ApplicationModule_ProvideFavouritesManagerFactory(ApplicationModule module, Provider<TheDistanceApplication> applicationProvider, Provider<PreferencesManager> preferencesManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public FavouritesManager get() {
    // Java evaluates arguments left to right, so the application is fetched before the
    // PreferencesManager. An exception from either provider means the module method is never
    // called.
    return provideFavouritesManager(module, applicationProvider.get(), preferencesManagerProvider.get());
  }

  public static ApplicationModule_ProvideFavouritesManagerFactory create(ApplicationModule module, Provider<TheDistanceApplication> applicationProvider, Provider<PreferencesManager> preferencesManagerProvider) {
    return new ApplicationModule_ProvideFavouritesManagerFactory(module, applicationProvider, preferencesManagerProvider);
  }

  public static FavouritesManager provideFavouritesManager(ApplicationModule instance, TheDistanceApplication application, PreferencesManager preferencesManager) {
    return Preconditions.checkNotNull(instance.provideFavouritesManager(application, preferencesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
