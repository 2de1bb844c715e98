/*
 * Fills an ArticlesAdapter's progressManager from a provider when injectMembers runs. The adapter
 * requests injection in its constructor, before any row is bound.
 */
package uk.co.valleno.driverHandbook.modules.articles;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valleno.driverHandbook.utils.ProgressManager;

public final class ArticlesAdapter_MembersInjector implements MembersInjector<ArticlesAdapter> {
  private final Provider<ProgressManager> progressManagerProvider;

  public ArticlesAdapter_MembersInjector(Provider<ProgressManager> progressManagerProvider) {
    this.progressManagerProvider = progressManagerProvider;
  }

  public static MembersInjector<ArticlesAdapter> create(
      Provider<ProgressManager> progressManagerProvider) {
    return new ArticlesAdapter_MembersInjector(progressManagerProvider);
  }

  @Override
  public void injectMembers(ArticlesAdapter instance) {
    injectProgressManager(instance, progressManagerProvider.get());
  }

  /**
   * Writes the package-private field directly, so callers can inject without constructing this
   * class.
   */
  public static void injectProgressManager(
      ArticlesAdapter instance, ProgressManager progressManager) {
    instance.progressManager = progressManager;
  }
}
