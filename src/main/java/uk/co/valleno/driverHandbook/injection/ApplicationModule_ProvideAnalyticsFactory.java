/*
 * Builds Analytics for the Dagger graph from ApplicationModule, the application object and an
 * AnalyticsTracker. Each dependency is resolved through its Provider only when get() runs. The
 * static provideAnalytics holds the module call and the null check, so code that already has the
 * arguments can build Analytics without a factory instance.
 */
package uk.co.valleno.driverHandbook.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.valleno.components.analytics.Analytics;
import uk.co.valleno.components.analytics.interfaces.AnalyticsTracker;
import uk.co.valleno.driverHandbook.TheDistanceApplication;

public final class ApplicationModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final ApplicationModule module;

  private final Provider<TheDistanceApplication> applicationProvider;

  private final Provider<AnalyticsTracker> trackerProvider;

  public ApplicationModule_ProvideAnalyticsFactory(ApplicationModule module, Provider<TheDistanceApplication> applicationProvider, Provider<AnalyticsTracker> trackerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public Analytics get() {
    // Java evaluates arguments left to right, so the application is fetched before the tracker. An
    // exception from either provider stops the call before the module method runs.
    return provideAnalytics(module, applicationProvider.get(), trackerProvider.get());
  }

  public static ApplicationModule_ProvideAnalyticsFactory create(ApplicationModule module, Provider<TheDistanceApplication> applicationProvider, Provider<AnalyticsTracker> trackerProvider) {
    return new ApplicationModule_ProvideAnalyticsFactory(module, applicationProvider, trackerProvider);
  }

  public static Analytics provideAnalytics(ApplicationModule instance, TheDistanceApplication application, AnalyticsTracker tracker) {
    return Preconditions.checkNotNull(instance.provideAnalytics(application, tracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
