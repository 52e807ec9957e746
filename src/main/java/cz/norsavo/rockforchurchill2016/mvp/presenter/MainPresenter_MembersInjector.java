/*
 * Fills the three injected fields of a MainPresenter, apiInteractor, dataPreferences and app, each
 * from its own Provider. injectMembers rejects a null presenter and then sets all three in that
 * order. Each static helper sets one field and does not check the presenter for null.
 */
package cz.norsavo.rockforchurchill2016.mvp.presenter;

import android.app.Application;

import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;
import cz.norsavo.rockforchurchill2016.interactor.IApiInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<IApiInteractor> apiInteractorProvider;

  private final Provider<DataPreferences> dataPreferencesProvider;

  private final Provider<Application> appProvider;

  public MainPresenter_MembersInjector(
      Provider<IApiInteractor> apiInteractorProvider,
      Provider<DataPreferences> dataPreferencesProvider,
      Provider<Application> appProvider) {  
    // Each assert only runs with assertions enabled; without them, a null provider is stored and
    // fails at its first get().
    assert apiInteractorProvider != null;
    this.apiInteractorProvider = apiInteractorProvider;
    assert dataPreferencesProvider != null;
    this.dataPreferencesProvider = dataPreferencesProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static MembersInjector<MainPresenter> create(
      Provider<IApiInteractor> apiInteractorProvider,
      Provider<DataPreferences> dataPreferencesProvider,
      Provider<Application> appProvider) {  
    return new MainPresenter_MembersInjector(apiInteractorProvider, dataPreferencesProvider, appProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiInteractor = apiInteractorProvider.get();
    instance.dataPreferences = dataPreferencesProvider.get();
    // getFirstFragmentToShow needs the app field to resolve the settings key string, so it must be
    // set before a view is attached.
    instance.app = appProvider.get();
  }

  public static void injectApiInteractor(MainPresenter instance, Provider<IApiInteractor> apiInteractorProvider) {  
    instance.apiInteractor = apiInteractorProvider.get();
  }

  public static void injectDataPreferences(MainPresenter instance, Provider<DataPreferences> dataPreferencesProvider) {  
    instance.dataPreferences = dataPreferencesProvider.get();
  }

  public static void injectApp(MainPresenter instance, Provider<Application> appProvider) {  
    instance.app = appProvider.get();
  }
}
