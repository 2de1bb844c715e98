/*
 * Fills a ListingFragment's injected fields from three providers. The Analytics field is set
 * through BaseFragment_MembersInjector, and the AccountHelper and ProgressManager fields through
 * this class's own static setters.
 */
package uk.co.valleno.driverHandbook.modules.handbook;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valleno.components.analytics.Analytics;
import uk.co.valleno.driverHandbook.BaseFragment_MembersInjector;
import uk.co.valleno.driverHandbook.modules.auth.AccountHelper;
import uk.co.valleno.driverHandbook.utils.ProgressManager;

public final class ListingFragment_MembersInjector implements MembersInjector<ListingFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<ProgressManager> progressManagerProvider;

  public ListingFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<ProgressManager> progressManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.progressManagerProvider = progressManagerProvider;
  }

  public static MembersInjector<ListingFragment> create(
      Provider<Analytics> analyticsProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<ProgressManager> progressManagerProvider) {
    return new ListingFragment_MembersInjector(analyticsProvider, accountHelperProvider, progressManagerProvider);
  }

  @Override
  public void injectMembers(ListingFragment instance) {
    // The base class field is filled first, then the subclass fields, each from a fresh get on its
    // provider. The static setters write the fragment's package-private fields directly, which is
    // why this class has to share ListingFragment's package.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectAccountHelper(instance, accountHelperProvider.get());
    injectProgressManager(instance, progressManagerProvider.get());
  }

  public static void injectAccountHelper(ListingFragment instance, AccountHelper accountHelper) {
    instance.accountHelper = accountHelper;
  }

  public static void injectProgressManager(ListingFragment instance,
      ProgressManager progressManager) {
    instance.progressManager = progressManager;
  }
}
