/*
 * Dagger members injector that fills MockApiInteractor's mContext field with the Application
 * obtained from the provider passed in at construction.
 */
package cz.norsavo.rockforchurchill2016.interactor;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MockApiInteractor_MembersInjector implements MembersInjector<MockApiInteractor> {
  private final Provider<Application> mContextProvider;

  public MockApiInteractor_MembersInjector(Provider<Application> mContextProvider) {  
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<MockApiInteractor> create(Provider<Application> mContextProvider) {  
      return new MockApiInteractor_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(MockApiInteractor instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so each injected instance gets whatever the provider
    // returns at that moment.
    instance.mContext = mContextProvider.get();
  }

  /**
   * Static variant for callers that hold only a provider; unlike injectMembers it does not check
   * the instance for null.
   */
  public static void injectMContext(MockApiInteractor instance, Provider<Application> mContextProvider) {  
    instance.mContext = mContextProvider.get();
  }
}
