/*
 * Dagger factory for NotificationsManager: get() takes a Context from the provider on each call
 * and builds a new manager with it, create wraps a provider, and newInstance builds one directly
 * from a given Context.
 */
package uk.co.valleno.driverHandbook.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsManager_Factory implements Factory<NotificationsManager> {
  private final Provider<Context> contextProvider;

  public NotificationsManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationsManager get() {
    return newInstance(contextProvider.get());
  }

  public static NotificationsManager_Factory create(Provider<Context> contextProvider) {
    return new NotificationsManager_Factory(contextProvider);
  }

  public static NotificationsManager newInstance(Context context) {
    return new NotificationsManager(context);
  }
}
