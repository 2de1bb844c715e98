/*
 * Supplies the AnalyticsTracker binding by passing the application object to
 * ApplicationModule.provideTracker. ApplicationModule_ProvideAnalyticsFactory takes a
 * Provider<AnalyticsTracker>, the type this class implements as a Factory.
 */
package uk.co.valleno.driverHandbook.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.valleno.components.analytics.interfaces.AnalyticsTracker;
import uk.co.valleno.driverHandbook.TheDistanceApplication;

public final class ApplicationModule_ProvideTrackerFactory implements Factory<AnalyticsTracker> {
  private final ApplicationModule module;

  private final Provider<TheDistanceApplication> applicationProvider;

  public ApplicationModule_ProvideTrackerFactory(ApplicationModule module, Provider<TheDistanceApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // The application is looked up only here, so building the factory does not touch the
    // application provider.
    return provideTracker(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvideTrackerFactory create(ApplicationModule module, Provider<TheDistanceApplication> applicationProvider) {
    return new ApplicationModule_ProvideTrackerFactory(module, applicationProvider);
  }

  public static AnalyticsTracker provideTracker(ApplicationModule instance, TheDistanceApplication application) {
    // A null tracker from the module throws here with this message.
    return Preconditions.checkNotNull(instance.provideTracker(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
