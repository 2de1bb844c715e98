/*
 * Supplies AccountHelper to the Dagger graph by asking ApplicationModule for one, using the
 * application object from its provider. get() resolves the application and then delegates to the
 * static provideAccountHelper, which rejects a null result.
 */
package uk.co.valleno.driverHandbook.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.valleno.driverHandbook.TheDistanceApplication;
import uk.co.valleno.driverHandbook.modules.auth.AccountHelper;

public final class ApplicationModule_ProvideAccountHelperFactory implements Factory<AccountHelper> {
  private final ApplicationModule module;

  private final Provider<TheDistanceApplication> applicationProvider;

  public ApplicationModule_ProvideAccountHelperFactory(ApplicationModule module, Provider<TheDistanceApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AccountHelper get() {
    // Each call asks applicationProvider again and calls the module method again, because nothing
    // is cached in this class.
    return provideAccountHelper(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvideAccountHelperFactory create(ApplicationModule module, Provider<TheDistanceApplication> applicationProvider) {
    return new ApplicationModule_ProvideAccountHelperFactory(module, applicationProvider);
  }

  public static AccountHelper provideAccountHelper(ApplicationModule instance, TheDistanceApplication application) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null. A missing helper therefore fails at injection time.
    return Preconditions.checkNotNull(instance.provideAccountHelper(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
