/*
 * Fills an OnBoardingActivity's inherited analytics field through the base activity's injector and
 * its preferences manager from a provider, taking one instance from each provider on every
 * injectMembers call.
 */
package uk.co.valleno.driverHandbook.modules.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valleno.components.analytics.Analytics;
import uk.co.valleno.driverHandbook.BaseActivity_MembersInjector;
import uk.co.valleno.driverHandbook.utils.PreferencesManager;

public final class OnBoardingActivity_MembersInjector implements MembersInjector<OnBoardingActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public OnBoardingActivity_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<OnBoardingActivity> create(Provider<Analytics> analyticsProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new OnBoardingActivity_MembersInjector(analyticsProvider, preferencesManagerProvider);
  }

  @Override
  public void injectMembers(OnBoardingActivity instance) {
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Plain assignment works because preferencesManager is package-private and shares this class's
   * package.
   */
  public static void injectPreferencesManager(OnBoardingActivity instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
