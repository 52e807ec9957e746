/*
 * Wraps InteractorsModule.provideApiInteractor as a Factory. It keeps the module instance plus the
 * ConferenceApi provider and asks that provider for its value on each get.
 */
package cz.norsavo.rockforchurchill2016.di;

import cz.norsavo.rockforchurchill2016.domain.rest.ConferenceApi;
import cz.norsavo.rockforchurchill2016.interactor.IApiInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsModule_ProvideApiInteractorFactory implements Factory<IApiInteractor> {
  private final InteractorsModule module;
  private final Provider<ConferenceApi> conferenceApiProvider;

  public InteractorsModule_ProvideApiInteractorFactory(
      InteractorsModule module, Provider<ConferenceApi> conferenceApiProvider) {
    // Java asserts only run when assertions are enabled; otherwise a null module surfaces as a
    // NullPointerException on the first get.
    assert module != null;
    this.module = module;
    assert conferenceApiProvider != null;
    this.conferenceApiProvider = conferenceApiProvider;
  }

  @Override
  public IApiInteractor get() {
    // In the component this factory sits inside a ScopedProvider, so this body runs only once
    // there. It receives the cached ConferenceApi and throws NullPointerException if the module
    // returns null.
    return Preconditions.checkNotNull(
        module.provideApiInteractor(conferenceApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IApiInteractor> create(
      InteractorsModule module, Provider<ConferenceApi> conferenceApiProvider) {
    return new InteractorsModule_ProvideApiInteractorFactory(module, conferenceApiProvider);
  }
}
