/*
 * Dagger members injector that assigns ContactsPresenter's dataPreferences field from the Provider
 * given at construction; create and the constructor produce the same injector.
 */
package cz.norsavo.rockforchurchill2016.mvp.presenter;

import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsPresenter_MembersInjector implements MembersInjector<ContactsPresenter> {
  private final Provider<DataPreferences> dataPreferencesProvider;

  public ContactsPresenter_MembersInjector(Provider<DataPreferences> dataPreferencesProvider) {  
    assert dataPreferencesProvider != null;
    this.dataPreferencesProvider = dataPreferencesProvider;
  }

  public static MembersInjector<ContactsPresenter> create(Provider<DataPreferences> dataPreferencesProvider) {  
      return new ContactsPresenter_MembersInjector(dataPreferencesProvider);
  }

  @Override
  public void injectMembers(ContactsPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per injection, so the provider's own scoping decides whether presenters
    // share one DataPreferences.
    instance.dataPreferences = dataPreferencesProvider.get();
  }

  /**
   * Static helper for this single field; it skips the null-instance check done by injectMembers.
   */
  public static void injectDataPreferences(ContactsPresenter instance, Provider<DataPreferences> dataPreferencesProvider) {  
    instance.dataPreferences = dataPreferencesProvider.get();
  }
}
