/*
 * Dagger members injector that sets ChatPresenter's package-visible dataPreferences field from the
 * Provider supplied at construction.
 */
package cz.norsavo.rockforchurchill2016.mvp.presenter;

import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatPresenter_MembersInjector implements MembersInjector<ChatPresenter> {
  private final Provider<DataPreferences> dataPreferencesProvider;

  public ChatPresenter_MembersInjector(Provider<DataPreferences> dataPreferencesProvider) {  
    // This check only runs when Java assertions are enabled; otherwise a null provider fails
    // later, inside injectMembers.
    assert dataPreferencesProvider != null;
    this.dataPreferencesProvider = dataPreferencesProvider;
  }

  public static MembersInjector<ChatPresenter> create(Provider<DataPreferences> dataPreferencesProvider) {  
      return new ChatPresenter_MembersInjector(dataPreferencesProvider);
  }

  @Override
  public void injectMembers(ChatPresenter instance) {  
    // A null instance is rejected with a descriptive NullPointerException before the provider is
    // asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataPreferences = dataPreferencesProvider.get();
  }

  public static void injectDataPreferences(ChatPresenter instance, Provider<DataPreferences> dataPreferencesProvider) {  
    instance.dataPreferences = dataPreferencesProvider.get();
  }
}
