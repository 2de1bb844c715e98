/*
 * Dagger factory for ProgressManager: each get() or newInstance call builds a new manager, whose
 * constructor at once starts loading the user's progress; get() takes the Context from the
 * provider on every call.
 */
package uk.co.valleno.driverHandbook.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgressManager_Factory implements Factory<ProgressManager> {
  private final Provider<Context> contextProvider;

  public ProgressManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProgressManager get() {
    return newInstance(contextProvider.get());
  }

  public static ProgressManager_Factory create(Provider<Context> contextProvider) {
    return new ProgressManager_Factory(contextProvider);
  }

  public static ProgressManager newInstance(Context context) {
    return new ProgressManager(context);
  }
}
