/*
 * Fills the injectable fields of an ArticleFragment from three Dagger providers. A caller builds
 * the injector through create or the constructor, then calls injectMembers once per fragment. That
 * call sets the inherited analytics field through the base-fragment injector, then sets the
 * account helper and notifications manager through this class's static setters.
 */
package uk.co.valleno.driverHandbook.modules.articles;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valleno.components.analytics.Analytics;
import uk.co.valleno.driverHandbook.BaseFragment_MembersInjector;
import uk.co.valleno.driverHandbook.modules.auth.AccountHelper;
import uk.co.valleno.driverHandbook.utils.NotificationsManager;

public final class ArticleFragment_MembersInjector implements MembersInjector<ArticleFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  public ArticleFragment_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<NotificationsManager> notificationsManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
  }

  public static MembersInjector<ArticleFragment> create(
      Provider<Analytics> analyticsProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<NotificationsManager> notificationsManagerProvider) {
    return new ArticleFragment_MembersInjector(
        analyticsProvider, accountHelperProvider, notificationsManagerProvider);
  }

  @Override
  public void injectMembers(ArticleFragment instance) {
    // The inherited analytics field is set through the base-fragment injector before this class's
    // own two fields. Each provider's get is called once per injection.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectAccountHelper(instance, accountHelperProvider.get());
    injectNotificationsManager(instance, notificationsManagerProvider.get());
  }

  /**
   * Writes the field directly, so accountHelper in ArticleFragment must stay visible to this
   * package; the same holds for notificationsManager below.
   */
  public static void injectAccountHelper(
      ArticleFragment instance, AccountHelper accountHelper) {
    instance.accountHelper = accountHelper;
  }

  public static void injectNotificationsManager(
      ArticleFragment instance, NotificationsManager notificationsManager) {
    instance.notificationsManager = notificationsManager;
  }
}
