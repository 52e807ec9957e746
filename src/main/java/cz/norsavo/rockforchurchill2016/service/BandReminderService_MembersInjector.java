/*
 * Sets a BandReminderService's dataPreferences and app fields from two providers stored at
 * construction. injectMembers writes both fields, while the static helpers write one field from a
 * provider the caller supplies.
 */
package cz.norsavo.rockforchurchill2016.service;

import android.app.Application;

import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BandReminderService_MembersInjector
    implements MembersInjector<BandReminderService> {
  private final Provider<DataPreferences> dataPreferencesProvider;
  private final Provider<Application> appProvider;

  public BandReminderService_MembersInjector(
      Provider<DataPreferences> dataPreferencesProvider, Provider<Application> appProvider) {
    // The asserts run only with assertions enabled; without them a null provider fails later at
    // get().
    assert dataPreferencesProvider != null;
    this.dataPreferencesProvider = dataPreferencesProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static MembersInjector<BandReminderService> create(
      Provider<DataPreferences> dataPreferencesProvider, Provider<Application> appProvider) {
    return new BandReminderService_MembersInjector(dataPreferencesProvider, appProvider);
  }

  @Override
  public void injectMembers(BandReminderService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields must be set before the service's timer task runs, since handleNotification reads
    // dataPreferences and app.
    instance.dataPreferences = dataPreferencesProvider.get();
    instance.app = appProvider.get();
  }

  public static void injectDataPreferences(
      BandReminderService instance, Provider<DataPreferences> dataPreferencesProvider) {
    instance.dataPreferences = dataPreferencesProvider.get();
  }

  public static void injectApp(BandReminderService instance, Provider<Application> appProvider) {
    instance.app = appProvider.get();
  }
}
