/*
 * Fills the two injected fields of a LoginPresenter, apiInteractor and then dataPreferences, each
 * from its own Provider. The constructor and create keep both providers. injectMembers sets both
 * fields at once and rejects a null presenter, while the two static helpers each set a single
 * field with no null check on the presenter.
 */
package cz.norsavo.rockforchurchill2016.mvp.presenter;

import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;
import cz.norsavo.rockforchurchill2016.interactor.IApiInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<IApiInteractor> apiInteractorProvider;

  private final Provider<DataPreferences> dataPreferencesProvider;

  public LoginPresenter_MembersInjector(
      Provider<IApiInteractor> apiInteractorProvider,
      Provider<DataPreferences> dataPreferencesProvider) {  
    // These asserts only run with assertions enabled; without them, a null provider surfaces at
    // the first get().
    assert apiInteractorProvider != null;
    this.apiInteractorProvider = apiInteractorProvider;
    assert dataPreferencesProvider != null;
    this.dataPreferencesProvider = dataPreferencesProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<IApiInteractor> apiInteractorProvider,
      Provider<DataPreferences> dataPreferencesProvider) {  
    return new LoginPresenter_MembersInjector(apiInteractorProvider, dataPreferencesProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes whatever its provider's get returns at the moment of injection.
    instance.apiInteractor = apiInteractorProvider.get();
    instance.dataPreferences = dataPreferencesProvider.get();
  }

  public static void injectApiInteractor(LoginPresenter instance, Provider<IApiInteractor> apiInteractorProvider) {  
    instance.apiInteractor = apiInteractorProvider.get();
  }

  public static void injectDataPreferences(LoginPresenter instance, Provider<DataPreferences> dataPreferencesProvider) {  
    instance.dataPreferences = dataPreferencesProvider.get();
  }
}
