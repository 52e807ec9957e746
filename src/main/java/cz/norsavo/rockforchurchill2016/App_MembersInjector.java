/*
 * Fills the dataPreferences field of an existing App object with a value taken from the Provider
 * passed at construction. As a Dagger MembersInjector, it is built through create and then applied
 * by calling injectMembers once the App exists.
 */
package cz.norsavo.rockforchurchill2016;

import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<DataPreferences> dataPreferencesProvider;

  public App_MembersInjector(Provider<DataPreferences> dataPreferencesProvider) {
    assert dataPreferencesProvider != null;
    this.dataPreferencesProvider = dataPreferencesProvider;
  }

  public static MembersInjector<App> create(Provider<DataPreferences> dataPreferencesProvider) {
    return new App_MembersInjector(dataPreferencesProvider);
  }

  @Override
  public void injectMembers(App instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection, so whether App instances share one DataPreferences depends on
    // the provider.
    instance.dataPreferences = dataPreferencesProvider.get();
  }

  public static void injectDataPreferences(App instance, Provider<DataPreferences> dataPreferencesProvider) {
    instance.dataPreferences = dataPreferencesProvider.get();
  }
}
