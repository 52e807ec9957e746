/*
 * Fills SchedulePresenter's DataPreferences and Application fields from Provider instances kept
 * since construction. injectMembers sets both fields after rejecting a null target. The static
 * helpers each set one field from a provider the caller passes in.
 */
package cz.norsavo.rockforchurchill2016.mvp.presenter;

import android.app.Application;

import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchedulePresenter_MembersInjector
    implements MembersInjector<SchedulePresenter> {
  private final Provider<DataPreferences> dataPreferencesProvider;

  private final Provider<Application> appProvider;

  public SchedulePresenter_MembersInjector(
      Provider<DataPreferences> dataPreferencesProvider,
      Provider<Application> appProvider) {
    // Enforced only when Java assertions are enabled.
    assert dataPreferencesProvider != null;
    this.dataPreferencesProvider = dataPreferencesProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static MembersInjector<SchedulePresenter> create(
      Provider<DataPreferences> dataPreferencesProvider,
      Provider<Application> appProvider) {
    return new SchedulePresenter_MembersInjector(dataPreferencesProvider, appProvider);
  }

  @Override
  public void injectMembers(SchedulePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked again on every call; whether instances are shared depends on them.
    instance.dataPreferences = dataPreferencesProvider.get();
    instance.app = appProvider.get();
  }

  public static void injectDataPreferences(
      SchedulePresenter instance, Provider<DataPreferences> dataPreferencesProvider) {
    instance.dataPreferences = dataPreferencesProvider.get();
  }

  public static void injectApp(SchedulePresenter instance, Provider<Application> appProvider) {
    instance.app = appProvider.get();
  }
}
