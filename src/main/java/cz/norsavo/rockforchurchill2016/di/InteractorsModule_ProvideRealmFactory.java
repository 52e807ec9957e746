/*
 * Wraps the static provideRealm as a Factory. Each get first obtains a configuration from the
 * supplied provider and then opens a Realm with it. Wired as in DaggerAppComponent, one Realm
 * request therefore builds a new configuration and then opens a new Realm.
 */
package cz.norsavo.rockforchurchill2016.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class InteractorsModule_ProvideRealmFactory implements Factory<Realm> {
  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public InteractorsModule_ProvideRealmFactory(
      Provider<RealmConfiguration> realmConfigurationProvider) {
    assert realmConfigurationProvider != null;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  @Override
  public Realm get() {
    // The configuration provider is invoked on every call, and a null Realm from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        InteractorsModule.provideRealm(realmConfigurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Realm> create(Provider<RealmConfiguration> realmConfigurationProvider) {
    return new InteractorsModule_ProvideRealmFactory(realmConfigurationProvider);
  }
}
