/*
 * Sets the app field of an existing DataPreferences from the Provider given at construction.
 * injectMembers rejects a null target, while the static injectApp assigns the field directly
 * without that check.
 */
package cz.norsavo.rockforchurchill2016.db.preferences;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataPreferences_MembersInjector implements MembersInjector<DataPreferences> {
  private final Provider<Application> appProvider;

  public DataPreferences_MembersInjector(Provider<Application> appProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, at
    // injection.
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static MembersInjector<DataPreferences> create(Provider<Application> appProvider) {
    return new DataPreferences_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(DataPreferences instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.app = appProvider.get();
  }

  public static void injectApp(DataPreferences instance, Provider<Application> appProvider) {
    instance.app = appProvider.get();
  }
}
