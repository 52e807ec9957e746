package cz.norsavo.rockforchurchill2016;

import android.app.Application;

import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;
import cz.norsavo.rockforchurchill2016.di.AppComponent;
import cz.norsavo.rockforchurchill2016.di.AppModule;
import cz.norsavo.rockforchurchill2016.di.DaggerAppComponent;

import javax.inject.Inject;

/**
 * Builds the Dagger component once, when the application starts, and hands it out to the
 * presenters and services.
 */
public class App extends Application {

    public static final String TAG = App.class.getName();

    private static AppComponent appComponent;

    @Inject
    DataPreferences dataPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }
}
