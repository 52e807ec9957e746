/*
 * Injects a SplashPresenter's apiInteractor and dataPreferences fields from providers held since
 * construction. create and the constructor build the injector, and injectMembers sets both fields
 * in one call. The two static helpers each set a single field from a provider passed in directly,
 * without an injector instance.
 */
package cz.norsavo.rockforchurchill2016.mvp.presenter;

import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;
import cz.norsavo.rockforchurchill2016.interactor.IApiInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
    private final Provider<IApiInteractor> apiInteractorProvider;
    private final Provider<DataPreferences> dataPreferencesProvider;

    public SplashPresenter_MembersInjector(
            Provider<IApiInteractor> apiInteractorProvider,
            Provider<DataPreferences> dataPreferencesProvider) {
        // Checked only with assertions enabled, so a null provider normally surfaces later as a
        // NullPointerException at get().
        assert apiInteractorProvider != null;
        this.apiInteractorProvider = apiInteractorProvider;
        assert dataPreferencesProvider != null;
        this.dataPreferencesProvider = dataPreferencesProvider;
    }

    public static MembersInjector<SplashPresenter> create(
            Provider<IApiInteractor> apiInteractorProvider,
            Provider<DataPreferences> dataPreferencesProvider) {
        return new SplashPresenter_MembersInjector(apiInteractorProvider, dataPreferencesProvider);
    }

    @Override
    public void injectMembers(SplashPresenter instance) {
        // Gives a clear message in place of the bare NullPointerException that the first field
        // write would throw.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.apiInteractor = apiInteractorProvider.get();
        instance.dataPreferences = dataPreferencesProvider.get();
    }

    public static void injectApiInteractor(
            SplashPresenter instance, Provider<IApiInteractor> apiInteractorProvider) {
        // Unlike injectMembers, this helper has no null check on instance.
        instance.apiInteractor = apiInteractorProvider.get();
    }

    public static void injectDataPreferences(
            SplashPresenter instance, Provider<DataPreferences> dataPreferencesProvider) {
        instance.dataPreferences = dataPreferencesProvider.get();
    }
}
