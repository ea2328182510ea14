/*
 * Builds MovimentoRepository instances for Dagger. The factory holds a DatabaseService provider
 * and a Dispatcher provider. On each get call it resolves both and passes them, in constructor
 * order, to newInstance.
 */
package br.com.branovia.itl.data.repository;

import br.com.branovia.itl.data.local.db.DatabaseService;
import br.com.branovia.itl.utils.coroutine.Dispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MovimentoRepository_Factory implements Factory<MovimentoRepository> {
  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  public MovimentoRepository_Factory(Provider<DatabaseService> databaseServiceProvider,
      Provider<Dispatcher> dispatcherProvider) {
    this.databaseServiceProvider = databaseServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MovimentoRepository get() {
    // Nothing is cached, so each call builds a new repository. The providers alone decide whether
    // the database service and dispatcher are shared between calls.
    return newInstance(databaseServiceProvider.get(), dispatcherProvider.get());
  }

  public static MovimentoRepository_Factory create(
      Provider<DatabaseService> databaseServiceProvider, Provider<Dispatcher> dispatcherProvider) {
    return new MovimentoRepository_Factory(databaseServiceProvider, dispatcherProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build the repository without this
   * factory or any providers.
   */
  public static MovimentoRepository newInstance(DatabaseService databaseService,
      Dispatcher dispatcher) {
    return new MovimentoRepository(databaseService, dispatcher);
  }
}
