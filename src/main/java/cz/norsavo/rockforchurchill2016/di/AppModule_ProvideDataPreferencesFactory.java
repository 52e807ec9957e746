/*
 * Adapts AppModule.provideDataPreferences to Dagger's Factory interface so the component can wrap
 * it in a caching provider. Each get calls the module again and rejects a null result.
 */
package cz.norsavo.rockforchurchill2016.di;

import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDataPreferencesFactory implements Factory<DataPreferences> {
  private final AppModule module;

  public AppModule_ProvideDataPreferencesFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DataPreferences get() {
    // A null return from the module throws NullPointerException with this message, so no consumer
    // ever receives a null DataPreferences.
    return Preconditions.checkNotNull(
        module.provideDataPreferences(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataPreferences> create(AppModule module) {
    return new AppModule_ProvideDataPreferencesFactory(module);
  }
}
