/*
 * Fills a NotificationsService's dataPreferences and app fields from two providers held since
 * construction. injectMembers writes both fields, and the static helpers write one field at a time
 * without needing an injector instance.
 */
package cz.norsavo.rockforchurchill2016.service;

import android.app.Application;

import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsService_MembersInjector
    implements MembersInjector<NotificationsService> {
  private final Provider<DataPreferences> dataPreferencesProvider;
  private final Provider<Application> appProvider;

  public NotificationsService_MembersInjector(
      Provider<DataPreferences> dataPreferencesProvider, Provider<Application> appProvider) {
    assert dataPreferencesProvider != null;
    this.dataPreferencesProvider = dataPreferencesProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static MembersInjector<NotificationsService> create(
      Provider<DataPreferences> dataPreferencesProvider, Provider<Application> appProvider) {
    return new NotificationsService_MembersInjector(dataPreferencesProvider, appProvider);
  }

  @Override
  public void injectMembers(NotificationsService instance) {
    // Null is rejected up front with a message, before either field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() afresh, so whether the preferences or application object is
    // shared depends on each provider.
    instance.dataPreferences = dataPreferencesProvider.get();
    instance.app = appProvider.get();
  }

  public static void injectDataPreferences(
      NotificationsService instance, Provider<DataPreferences> dataPreferencesProvider) {
    instance.dataPreferences = dataPreferencesProvider.get();
  }

  /**
   * No null check here; a null instance throws at the field write.
   */
  public static void injectApp(NotificationsService instance, Provider<Application> appProvider) {
    instance.app = appProvider.get();
  }
}
