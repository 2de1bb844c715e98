/*
 * Fills an ArticlesFragment's fields when injectMembers runs: analytics through the base-fragment
 * injector, and progressManager through this class. The fragment requests injection at the start
 * of onCreateView, before any loading uses progressManager.
 */
package uk.co.valleno.driverHandbook.modules.articles;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valleno.components.analytics.Analytics;
import uk.co.valleno.driverHandbook.BaseFragment_MembersInjector;
import uk.co.valleno.driverHandbook.utils.ProgressManager;

public final class ArticlesFragment_MembersInjector implements MembersInjector<ArticlesFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<ProgressManager> progressManagerProvider;

  public ArticlesFragment_MembersInjector(
      Provider<Analytics> analyticsProvider, Provider<ProgressManager> progressManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.progressManagerProvider = progressManagerProvider;
  }

  public static MembersInjector<ArticlesFragment> create(
      Provider<Analytics> analyticsProvider, Provider<ProgressManager> progressManagerProvider) {
    return new ArticlesFragment_MembersInjector(analyticsProvider, progressManagerProvider);
  }

  @Override
  public void injectMembers(ArticlesFragment instance) {
    // The inherited field is filled first, then this class's own. Each provider's get runs once
    // per call.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectProgressManager(instance, progressManagerProvider.get());
  }

  /**
   * This setter is static, so the field can be set directly without an injector instance.
   */
  public static void injectProgressManager(
      ArticlesFragment instance, ProgressManager progressManager) {
    instance.progressManager = progressManager;
  }
}
