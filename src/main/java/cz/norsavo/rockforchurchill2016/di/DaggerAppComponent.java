/*
 * Implements AppComponent by creating every provider and members injector once, in initialize,
 * then delegating each inject and accessor call to them. Providers wrapped in ScopedProvider keep
 * the first value they produce. As a result, ConferenceApi, the interactor, DataPreferences and
 * Application are one object per component, shared by every injector that captured them.
 * RealmConfiguration, Realm and FirebaseDatabase are not cached and are rebuilt on every request.
 * The nested Builder supplies the three module instances; only AppModule must be given explicitly.
 */
package cz.norsavo.rockforchurchill2016.di;

import android.app.Application;

import com.google.firebase.database.FirebaseDatabase;

import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;
import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences_MembersInjector;
import cz.norsavo.rockforchurchill2016.domain.rest.ConferenceApi;
import cz.norsavo.rockforchurchill2016.interactor.IApiInteractor;
import cz.norsavo.rockforchurchill2016.interactor.MockApiInteractor;
import cz.norsavo.rockforchurchill2016.interactor.MockApiInteractor_MembersInjector;
import cz.norsavo.rockforchurchill2016.mvp.presenter.ChatPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.ChatPresenter_MembersInjector;
import cz.norsavo.rockforchurchill2016.mvp.presenter.ContactsPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.ContactsPresenter_MembersInjector;
import cz.norsavo.rockforchurchill2016.mvp.presenter.ContestPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.ContestPresenter_MembersInjector;
import cz.norsavo.rockforchurchill2016.mvp.presenter.DetailInfoPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.DetailPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.DetailPresenter_MembersInjector;
import cz.norsavo.rockforchurchill2016.mvp.presenter.FilePresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.InfoPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.InfoPresenter_MembersInjector;
import cz.norsavo.rockforchurchill2016.mvp.presenter.LoginPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.LoginPresenter_MembersInjector;
import cz.norsavo.rockforchurchill2016.mvp.presenter.MainPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.MainPresenter_MembersInjector;
import cz.norsavo.rockforchurchill2016.mvp.presenter.NewsPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.NewsPresenter_MembersInjector;
import cz.norsavo.rockforchurchill2016.mvp.presenter.ProfilePresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.ProfilePresenter_MembersInjector;
import cz.norsavo.rockforchurchill2016.mvp.presenter.SchedulePresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.SchedulePresenter_MembersInjector;
import cz.norsavo.rockforchurchill2016.mvp.presenter.ScheduleViewPagerPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.ScheduleViewPagerPresenter_MembersInjector;
import cz.norsavo.rockforchurchill2016.mvp.presenter.SearchPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.SearchPresenter_MembersInjector;
import cz.norsavo.rockforchurchill2016.mvp.presenter.SettingsPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.SplashPresenter;
import cz.norsavo.rockforchurchill2016.mvp.presenter.SplashPresenter_MembersInjector;
import cz.norsavo.rockforchurchill2016.service.BandReminderService;
import cz.norsavo.rockforchurchill2016.service.BandReminderService_MembersInjector;
import cz.norsavo.rockforchurchill2016.service.NotificationsService;
import cz.norsavo.rockforchurchill2016.service.NotificationsService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached providers: each one calls its module method on the first get only. Every later get
   * returns that same object.
   */
  private Provider<ConferenceApi> provideConferenceApiProvider;
  private Provider<IApiInteractor> provideApiInteractorProvider;
  private Provider<DataPreferences> provideDataPreferencesProvider;
  private MembersInjector<SplashPresenter> splashPresenterMembersInjector;
  private Provider<Application> provideApplicationProvider;
  private MembersInjector<MainPresenter> mainPresenterMembersInjector;
  private MembersInjector<MockApiInteractor> mockApiInteractorMembersInjector;
  private MembersInjector<SchedulePresenter> schedulePresenterMembersInjector;
  private MembersInjector<SearchPresenter> searchPresenterMembersInjector;
  private MembersInjector<DetailPresenter> detailPresenterMembersInjector;
  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;
  private MembersInjector<ChatPresenter> chatPresenterMembersInjector;
  private MembersInjector<ContactsPresenter> contactsPresenterMembersInjector;
  private MembersInjector<ProfilePresenter> profilePresenterMembersInjector;
  private MembersInjector<ContestPresenter> contestPresenterMembersInjector;
  private MembersInjector<InfoPresenter> infoPresenterMembersInjector;
  private MembersInjector<ScheduleViewPagerPresenter> scheduleViewPagerPresenterMembersInjector;
  private MembersInjector<NewsPresenter> newsPresenterMembersInjector;
  private MembersInjector<DataPreferences> dataPreferencesMembersInjector;
  private MembersInjector<BandReminderService> bandReminderServiceMembersInjector;
  private MembersInjector<NotificationsService> notificationsServiceMembersInjector;
  /**
   * These two are plain factories, so each get builds a new RealmConfiguration and opens a new
   * Realm.
   */
  private Provider<RealmConfiguration> provideRealmConfigurationProvider;
  private Provider<Realm> provideRealmProvider;

  /**
   * The constructor is private, so Builder.build is the only path here, and build has already
   * checked that AppModule is set.
   */
  private DaggerAppComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order of these assignments is required because each create call captures the provider
   * fields assigned above it. For example, the interactor factory takes
   * provideConferenceApiProvider, so that field must already be assigned when the interactor
   * factory is created. Reordering would hand a null provider to a factory and trip its assert or
   * fail on first use. No module method runs here; each one runs on the first get.
   */
  private void initialize(final Builder builder) {  
    this.provideConferenceApiProvider = ScopedProvider.create(ServiceModule_ProvideConferenceApiFactory.create(builder.serviceModule));
    // The interactor factory receives the cached ConferenceApi provider, so the single interactor
    // is built around the single ConferenceApi.
    this.provideApiInteractorProvider = ScopedProvider.create(InteractorsModule_ProvideApiInteractorFactory.create(builder.interactorsModule, provideConferenceApiProvider));
    // This one cached DataPreferences is shared by nearly every members injector created below.
    this.provideDataPreferencesProvider = ScopedProvider.create(AppModule_ProvideDataPreferencesFactory.create(builder.appModule));
    this.splashPresenterMembersInjector = SplashPresenter_MembersInjector.create(provideApiInteractorProvider, provideDataPreferencesProvider);
    // Application is cached as well, so every injector below receives the same Application object
    // from AppModule.
    this.provideApplicationProvider = ScopedProvider.create(AppModule_ProvideApplicationFactory.create(builder.appModule));
    this.mainPresenterMembersInjector = MainPresenter_MembersInjector.create(provideApiInteractorProvider, provideDataPreferencesProvider, provideApplicationProvider);
    // The mock interactor receives only the Application through field injection.
    this.mockApiInteractorMembersInjector = MockApiInteractor_MembersInjector.create(provideApplicationProvider);
    this.schedulePresenterMembersInjector = SchedulePresenter_MembersInjector.create(provideDataPreferencesProvider, provideApplicationProvider);
    this.searchPresenterMembersInjector = SearchPresenter_MembersInjector.create(provideDataPreferencesProvider, provideApplicationProvider);
    this.detailPresenterMembersInjector = DetailPresenter_MembersInjector.create(provideDataPreferencesProvider);
    this.loginPresenterMembersInjector = LoginPresenter_MembersInjector.create(provideApiInteractorProvider, provideDataPreferencesProvider);
    this.chatPresenterMembersInjector = ChatPresenter_MembersInjector.create(provideDataPreferencesProvider);
    this.contactsPresenterMembersInjector = ContactsPresenter_MembersInjector.create(provideDataPreferencesProvider);
    this.profilePresenterMembersInjector = ProfilePresenter_MembersInjector.create(provideDataPreferencesProvider, provideApiInteractorProvider);
    this.contestPresenterMembersInjector = ContestPresenter_MembersInjector.create(provideDataPreferencesProvider);
    this.infoPresenterMembersInjector = InfoPresenter_MembersInjector.create(provideDataPreferencesProvider);
    this.scheduleViewPagerPresenterMembersInjector = ScheduleViewPagerPresenter_MembersInjector.create(provideDataPreferencesProvider);
    this.newsPresenterMembersInjector = NewsPresenter_MembersInjector.create(provideDataPreferencesProvider);
    this.dataPreferencesMembersInjector = DataPreferences_MembersInjector.create(provideApplicationProvider);
    this.bandReminderServiceMembersInjector = BandReminderService_MembersInjector.create(provideDataPreferencesProvider, provideApplicationProvider);
    this.notificationsServiceMembersInjector = NotificationsService_MembersInjector.create(provideDataPreferencesProvider, provideApplicationProvider);
    // No ScopedProvider wrapper here: each get reads the cached Application and builds a fresh
    // configuration from it.
    this.provideRealmConfigurationProvider = InteractorsModule_ProvideRealmConfigurationFactory.create(provideApplicationProvider);
    // Chained onto the configuration factory, so one Realm request produces one new configuration
    // and then one Realm.getInstance call.
    this.provideRealmProvider = InteractorsModule_ProvideRealmFactory.create(provideRealmConfigurationProvider);
  }

  @Override
  public void inject(SplashPresenter presenter) {
    // The injector writes into the passed presenter the values currently held by the captured
    // providers, which for cached bindings are the shared instances.
    splashPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(MainPresenter presenter) {
    mainPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(MockApiInteractor interactor) {
    mockApiInteractorMembersInjector.injectMembers(interactor);
  }

  @Override
  public void inject(SchedulePresenter presenter) {
    schedulePresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(SearchPresenter presenter) {
    searchPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(DetailPresenter presenter) {
    detailPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(LoginPresenter presenter) {
    loginPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ChatPresenter presenter) {
    chatPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(FilePresenter presenter) {
    // FilePresenter has no injector of its own. The no-op injector leaves the object exactly as
    // passed in.
    MembersInjectors.<FilePresenter>noOp().injectMembers(presenter);
  }

  @Override
  public void inject(ContactsPresenter presenter) {
    contactsPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ProfilePresenter presenter) {
    profilePresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(SettingsPresenter presenter) {
    // As with FilePresenter, nothing is injected into SettingsPresenter.
    MembersInjectors.<SettingsPresenter>noOp().injectMembers(presenter);
  }

  @Override
  public void inject(DetailInfoPresenter presenter) {
    // DetailInfoPresenter is likewise passed through unchanged.
    MembersInjectors.<DetailInfoPresenter>noOp().injectMembers(presenter);
  }

  @Override
  public void inject(ContestPresenter presenter) {
    contestPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(InfoPresenter presenter) {
    infoPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ScheduleViewPagerPresenter presenter) {
    scheduleViewPagerPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(NewsPresenter presenter) {
    newsPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(DataPreferences dataPreferences) {
    // This sets the Application on the given DataPreferences object, which need not be the same
    // object the cached DataPreferences provider returns.
    dataPreferencesMembersInjector.injectMembers(dataPreferences);
  }

  @Override
  public void inject(BandReminderService service) {
    bandReminderServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(NotificationsService service) {
    notificationsServiceMembersInjector.injectMembers(service);
  }

  @Override
  public Application app() {
    // This returns the cached Application, the same object the injectors receive.
    return provideApplicationProvider.get();
  }

  @Override
  public Realm realm() {
    // Each call opens a new Realm through a newly built configuration; the caller owns the result
    // and must close it.
    return provideRealmProvider.get();
  }

  @Override
  public FirebaseDatabase firebaseDatabase() {
    // No provider field exists for this binding. Each call goes through the enum factory, which
    // calls FirebaseDatabase.getInstance() and checks the result is not null.
    return InteractorsModule_ProvideFirebaseDatabaseFactory.create().get();
  }

  /**
   * Collects module instances before the component is created. Each build call yields an
   * independent component with its own cached objects.
   */
  public static final class Builder {
    private AppModule appModule;
    private InteractorsModule interactorsModule;
    private ServiceModule serviceModule;
  
    private Builder() {  
    }
  
    /**
     * ServiceModule and InteractorsModule fall back to new instances when not set. AppModule has
     * no default, so build throws IllegalStateException naming the AppModule class if appModule
     * was never called.
     */
    public AppComponent build() {  
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (interactorsModule == null) {
        this.interactorsModule = new InteractorsModule();
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  
    public Builder appModule(AppModule appModule) {  
      // checkNotNull throws on a null argument, so a null module fails here instead of later in
      // build. Calling the setter again replaces the earlier module.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  
    public Builder interactorsModule(InteractorsModule interactorsModule) {  
      this.interactorsModule = Preconditions.checkNotNull(interactorsModule);
      return this;
    }
  
    public Builder serviceModule(ServiceModule serviceModule) {  
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }
  }
}
