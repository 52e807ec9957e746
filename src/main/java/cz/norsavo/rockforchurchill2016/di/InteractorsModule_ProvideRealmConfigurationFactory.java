/*
 * Wraps the static provideRealmConfiguration as a Factory. It needs no module instance, only a
 * provider of the Application to build from.
 */
package cz.norsavo.rockforchurchill2016.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class InteractorsModule_ProvideRealmConfigurationFactory implements Factory<RealmConfiguration> {
  private final Provider<Application> appProvider;

  public InteractorsModule_ProvideRealmConfigurationFactory(Provider<Application> appProvider) {
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public RealmConfiguration get() {
    // Nothing is cached at this level. Each get asks appProvider for the Application and builds a
    // new configuration, failing with NullPointerException on a null result.
    return Preconditions.checkNotNull(
        InteractorsModule.provideRealmConfiguration(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealmConfiguration> create(Provider<Application> appProvider) {
    return new InteractorsModule_ProvideRealmConfigurationFactory(appProvider);
  }
}
