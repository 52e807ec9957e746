/*
 * Dagger members injector that writes ContestPresenter's dataPreferences field from the Provider
 * passed in at construction.
 */
package cz.norsavo.rockforchurchill2016.mvp.presenter;

import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContestPresenter_MembersInjector implements MembersInjector<ContestPresenter> {
  private final Provider<DataPreferences> dataPreferencesProvider;

  public ContestPresenter_MembersInjector(Provider<DataPreferences> dataPreferencesProvider) {  
    assert dataPreferencesProvider != null;
    // The provider is kept, not resolved here; each injectMembers call asks it for a
    // DataPreferences.
    this.dataPreferencesProvider = dataPreferencesProvider;
  }

  public static MembersInjector<ContestPresenter> create(Provider<DataPreferences> dataPreferencesProvider) {  
      return new ContestPresenter_MembersInjector(dataPreferencesProvider);
  }

  @Override
  public void injectMembers(ContestPresenter instance) {  
    // A null instance fails fast with a message before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataPreferences = dataPreferencesProvider.get();
  }

  /**
   * Static single-field helper that does not check the instance for null.
   */
  public static void injectDataPreferences(ContestPresenter instance, Provider<DataPreferences> dataPreferencesProvider) {  
    instance.dataPreferences = dataPreferencesProvider.get();
  }
}
