/*
 * Fills HandbookFragment's injected fields. injectMembers asks each provider for a value on every
 * call, passes the analytics instance to BaseFragment's injector, then assigns accountHelper.
 * create only wraps the two providers.
 */
package uk.co.valleno.driverHandbook.modules.handbook;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valleno.components.analytics.Analytics;
import uk.co.valleno.driverHandbook.BaseFragment_MembersInjector;
import uk.co.valleno.driverHandbook.modules.auth.AccountHelper;

public final class HandbookFragment_MembersInjector implements MembersInjector<HandbookFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  public HandbookFragment_MembersInjector(
      Provider<Analytics> analyticsProvider, Provider<AccountHelper> accountHelperProvider) {
    this.analyticsProvider = analyticsProvider;
    this.accountHelperProvider = accountHelperProvider;
  }

  public static MembersInjector<HandbookFragment> create(
      Provider<Analytics> analyticsProvider, Provider<AccountHelper> accountHelperProvider) {
    return new HandbookFragment_MembersInjector(analyticsProvider, accountHelperProvider);
  }

  @Override
  public void injectMembers(HandbookFragment instance) {
    // The base class's field is filled first, through its own injector, so both levels are set by
    // one call.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectAccountHelper(instance, accountHelperProvider.get());
  }

  public static void injectAccountHelper(
      HandbookFragment instance, AccountHelper accountHelper) {
    // Writes the package-private field directly, so this class must stay in the fragment's
    // package.
    instance.accountHelper = accountHelper;
  }
}
