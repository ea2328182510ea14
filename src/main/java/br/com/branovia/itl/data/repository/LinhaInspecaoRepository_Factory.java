/*
 * Builds LinhaInspecaoRepository instances for Dagger from a single Dispatcher provider. get
 * fetches the dispatcher and hands it to newInstance, which calls the repository constructor.
 */
package br.com.branovia.itl.data.repository;

import br.com.branovia.itl.utils.coroutine.Dispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinhaInspecaoRepository_Factory implements Factory<LinhaInspecaoRepository> {
  private final Provider<Dispatcher> dispatcherProvider;

  public LinhaInspecaoRepository_Factory(Provider<Dispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LinhaInspecaoRepository get() {
    // No instance is kept, so every call returns a new repository, even though the dispatcher may
    // be shared.
    return newInstance(dispatcherProvider.get());
  }

  public static LinhaInspecaoRepository_Factory create(Provider<Dispatcher> dispatcherProvider) {
    return new LinhaInspecaoRepository_Factory(dispatcherProvider);
  }

  public static LinhaInspecaoRepository newInstance(Dispatcher dispatcher) {
    return new LinhaInspecaoRepository(dispatcher);
  }
}
