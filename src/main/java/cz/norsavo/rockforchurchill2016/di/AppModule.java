/*
 * Puts the App instance given at construction into the Dagger graph, once as the Application
 * binding and once as the context of the DataPreferences it builds; @Singleton keeps one of each
 * per component.
 */
package cz.norsavo.rockforchurchill2016.di;

import android.app.Application;

import cz.norsavo.rockforchurchill2016.App;
import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the application and its preferences; includes the interactors.
 */
@dagger.Module(
    includes = {
            InteractorsModule.class
    }
)
public class AppModule {

    private final App app;

    public AppModule(App app) {
        this.app = app;
    }

    @Provides
    @Singleton
    public Application provideApplication() {
        return app;
    }

    @Provides
    @Singleton
    public DataPreferences provideDataPreferences() {
        return new DataPreferences(app);
    }
}
