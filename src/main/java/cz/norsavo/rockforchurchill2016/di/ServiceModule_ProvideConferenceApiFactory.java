/*
 * Wraps ServiceModule.provideConferenceApi as a Factory; the component places it in a
 * ScopedProvider so the API object is created once per component.
 */
package cz.norsavo.rockforchurchill2016.di;

import cz.norsavo.rockforchurchill2016.domain.rest.ConferenceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideConferenceApiFactory implements Factory<ConferenceApi> {
  private final ServiceModule module;

  public ServiceModule_ProvideConferenceApiFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ConferenceApi get() {
    // Each direct get calls the module again. A null return throws NullPointerException, so the
    // interactor factory never receives a null ConferenceApi.
    return Preconditions.checkNotNull(
        module.provideConferenceApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConferenceApi> create(ServiceModule module) {
    return new ServiceModule_ProvideConferenceApiFactory(module);
  }
}
