/*
 * Builds OrgaoRepository instances for Dagger from one Dispatcher provider. get resolves the
 * dispatcher and passes it to newInstance, which calls the repository constructor.
 */
package br.com.branovia.itl.data.repository;

import br.com.branovia.itl.utils.coroutine.Dispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrgaoRepository_Factory implements Factory<OrgaoRepository> {
  private final Provider<Dispatcher> dispatcherProvider;

  public OrgaoRepository_Factory(Provider<Dispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OrgaoRepository get() {
    // No instance is kept, so each call returns a new repository.
    return newInstance(dispatcherProvider.get());
  }

  public static OrgaoRepository_Factory create(Provider<Dispatcher> dispatcherProvider) {
    return new OrgaoRepository_Factory(dispatcherProvider);
  }

  public static OrgaoRepository newInstance(Dispatcher dispatcher) {
    return new OrgaoRepository(dispatcher);
  }
}
