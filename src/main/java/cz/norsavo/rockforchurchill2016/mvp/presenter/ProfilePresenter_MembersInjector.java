/*
 * Fills the two injected fields of a ProfilePresenter from Provider instances held since
 * construction. injectMembers sets both fields in one call after rejecting a null target. Each
 * static helper sets one field from a provider the caller passes in. These fields are
 * package-private, so the writes work only from the same package.
 */
package cz.norsavo.rockforchurchill2016.mvp.presenter;

import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;
import cz.norsavo.rockforchurchill2016.interactor.IApiInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfilePresenter_MembersInjector
    implements MembersInjector<ProfilePresenter> {
  private final Provider<DataPreferences> dataPreferencesProvider;

  private final Provider<IApiInteractor> iApiInteractorProvider;

  public ProfilePresenter_MembersInjector(
      Provider<DataPreferences> dataPreferencesProvider,
      Provider<IApiInteractor> iApiInteractorProvider) {
    // A Java assert, so a null provider is rejected here only when assertions are enabled.
    assert dataPreferencesProvider != null;
    this.dataPreferencesProvider = dataPreferencesProvider;
    assert iApiInteractorProvider != null;
    this.iApiInteractorProvider = iApiInteractorProvider;
  }

  public static MembersInjector<ProfilePresenter> create(
      Provider<DataPreferences> dataPreferencesProvider,
      Provider<IApiInteractor> iApiInteractorProvider) {
    return new ProfilePresenter_MembersInjector(
        dataPreferencesProvider, iApiInteractorProvider);
  }

  @Override
  public void injectMembers(ProfilePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether presenters share an instance depends on the
    // provider.
    instance.dataPreferences = dataPreferencesProvider.get();
    instance.iApiInteractor = iApiInteractorProvider.get();
  }

  public static void injectDataPreferences(
      ProfilePresenter instance, Provider<DataPreferences> dataPreferencesProvider) {
    instance.dataPreferences = dataPreferencesProvider.get();
  }

  public static void injectIApiInteractor(
      ProfilePresenter instance, Provider<IApiInteractor> iApiInteractorProvider) {
    instance.iApiInteractor = iApiInteractorProvider.get();
  }
}
