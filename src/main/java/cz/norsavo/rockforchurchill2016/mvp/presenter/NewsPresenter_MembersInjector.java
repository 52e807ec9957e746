/*
 * Fills the injected dataPreferences field of a NewsPresenter from a Provider. injectMembers
 * rejects a null presenter with a NullPointerException, while the static helper writes the field
 * without that check.
 */
package cz.norsavo.rockforchurchill2016.mvp.presenter;

import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsPresenter_MembersInjector implements MembersInjector<NewsPresenter> {
  private final Provider<DataPreferences> dataPreferencesProvider;

  public NewsPresenter_MembersInjector(Provider<DataPreferences> dataPreferencesProvider) {  
    // This is checked only with assertions enabled; otherwise a null provider is stored and fails
    // at its first get().
    assert dataPreferencesProvider != null;
    this.dataPreferencesProvider = dataPreferencesProvider;
  }

  public static MembersInjector<NewsPresenter> create(Provider<DataPreferences> dataPreferencesProvider) {  
    return new NewsPresenter_MembersInjector(dataPreferencesProvider);
  }

  @Override
  public void injectMembers(NewsPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataPreferences = dataPreferencesProvider.get();
  }

  public static void injectDataPreferences(NewsPresenter instance, Provider<DataPreferences> dataPreferencesProvider) {  
    instance.dataPreferences = dataPreferencesProvider.get();
  }
}
