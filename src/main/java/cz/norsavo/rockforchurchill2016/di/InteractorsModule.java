/*
 * Supplies the interactor, Realm and Firebase bindings. Including ServiceModule puts
 * ConferenceApi, which provideApiInteractor needs, into the same graph.
 */
package cz.norsavo.rockforchurchill2016.di;

import android.app.Application;

import com.google.firebase.database.FirebaseDatabase;

import cz.norsavo.rockforchurchill2016.domain.rest.ConferenceApi;
import cz.norsavo.rockforchurchill2016.interactor.ApiInteractorFactory;
import cz.norsavo.rockforchurchill2016.interactor.IApiInteractor;

import dagger.Provides;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Singleton;

@dagger.Module(
    includes = {
            ServiceModule.class
    }
)
public class InteractorsModule {

    public final static String TAG = InteractorsModule.class.getName();

    // Being scoped, this method runs once per component. Which IApiInteractor implementation comes
    // back is decided inside ApiInteractorFactory.
    @Provides
    @Singleton
    public IApiInteractor provideApiInteractor(ConferenceApi conferenceApi) {
        /* use a factory here to decide which interactor will be available */
        return ApiInteractorFactory.provideApiInteractor(conferenceApi);
    }

    // The configuration is built from the Application alone, so it carries the builder's default
    // settings.
    @Provides
    static RealmConfiguration provideRealmConfiguration(Application app){
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder(app);
        return builder.build();
    }

    // This method is unscoped, so every request opens another Realm instance on the given
    // configuration.
    @Provides
    static Realm provideRealm(RealmConfiguration realmConfiguration){
        return Realm.getInstance(realmConfiguration);
    }

    @Provides
    static FirebaseDatabase provideFirebaseDatabase(){
        return FirebaseDatabase.getInstance();
    }
}
