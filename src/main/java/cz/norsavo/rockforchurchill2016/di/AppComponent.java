/*
 * Declares the application-wide dependency graph as a Dagger component that DaggerAppComponent
 * implements. Callers build it once through DaggerAppComponent.builder() and then pass
 * already-constructed presenters, the mock interactor, DataPreferences and the two services to an
 * inject method. That call fills their injected fields from the graph. The three accessor methods
 * at the end hand graph objects to code that is not injected itself.
 */
package cz.norsavo.rockforchurchill2016.di;

import android.app.Application;

import com.google.firebase.database.FirebaseDatabase;

import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;
import cz.norsavo.rockforchurchill2016.interactor.MockApiInteractor;
import cz.norsavo.rockforchurchill2016.mvp.presenter.ChatPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.ContactsPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.ContestPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.DetailInfoPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.DetailPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.FilePresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.InfoPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.LoginPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.MainPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.NewsPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.ProfilePresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.SchedulePresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.ScheduleViewPagerPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.SearchPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.SettingsPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.SplashPresenter;
import cz.norsavo.rockforchurchill2016.service.BandReminderService;
import cz.norsavo.rockforchurchill2016.service.NotificationsService;

import dagger.Component;

import io.realm.Realm;

import javax.inject.Singleton;

/**
 * Scoped bindings live as long as one component instance. Building a second component would create
 * a second ConferenceApi, interactor, DataPreferences and Application binding.
 */
@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {
	// Each inject method only sets fields on the object passed in and never constructs it. The
	// caller must therefore create the object first and call inject before any code reads those
	// fields.
	void inject(SplashPresenter presenter);
	void inject(MainPresenter presenter);
	void inject(MockApiInteractor interactor);
	void inject(SchedulePresenter presenter);
	void inject(SearchPresenter presenter);
	void inject(DetailPresenter presenter);
	void inject(LoginPresenter presenter);
	void inject(ChatPresenter presenter);
	// In the implementation, FilePresenter, SettingsPresenter and DetailInfoPresenter receive a
	// no-op injector, so calling inject on them changes nothing.
	void inject(FilePresenter presenter);
	void inject(ContactsPresenter presenter);
	void inject(ProfilePresenter presenter);
	void inject(SettingsPresenter presenter);
	void inject(DetailInfoPresenter presenter);
	void inject(ContestPresenter presenter);
	void inject(InfoPresenter presenter);
	void inject(ScheduleViewPagerPresenter presenter);
	void inject(NewsPresenter presenter);

	// DataPreferences is both a bound object and an injection target. Its inject call supplies it
	// with the Application.
	void inject(DataPreferences dataPreferences);
	void inject(BandReminderService service);
	void inject(NotificationsService service);

	//exposed components
	Application app();
	// The Realm binding is unscoped, so every call opens a fresh Realm.getInstance reference.
	// Under Realm's rules, each such reference has to be closed by whoever asked for it.
	Realm realm();
	// This binding is not cached by the component either; each call goes back to
	// FirebaseDatabase.getInstance().
	FirebaseDatabase firebaseDatabase();
}
