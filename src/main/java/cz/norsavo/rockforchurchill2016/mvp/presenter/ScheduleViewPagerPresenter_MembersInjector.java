/*
 * Fills the single DataPreferences field of a ScheduleViewPagerPresenter from a Provider stored at
 * construction. injectMembers rejects a null target and then sets the field. The static helper
 * makes the same assignment from a provider the caller passes in.
 */
package cz.norsavo.rockforchurchill2016.mvp.presenter;

import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleViewPagerPresenter_MembersInjector
    implements MembersInjector<ScheduleViewPagerPresenter> {
  private final Provider<DataPreferences> dataPreferencesProvider;

  public ScheduleViewPagerPresenter_MembersInjector(
      Provider<DataPreferences> dataPreferencesProvider) {
    // Checked only when Java assertions are enabled.
    assert dataPreferencesProvider != null;
    this.dataPreferencesProvider = dataPreferencesProvider;
  }

  public static MembersInjector<ScheduleViewPagerPresenter> create(
      Provider<DataPreferences> dataPreferencesProvider) {
    return new ScheduleViewPagerPresenter_MembersInjector(dataPreferencesProvider);
  }

  @Override
  public void injectMembers(ScheduleViewPagerPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataPreferences = dataPreferencesProvider.get();
  }

  public static void injectDataPreferences(
      ScheduleViewPagerPresenter instance, Provider<DataPreferences> dataPreferencesProvider) {
    instance.dataPreferences = dataPreferencesProvider.get();
  }
}
