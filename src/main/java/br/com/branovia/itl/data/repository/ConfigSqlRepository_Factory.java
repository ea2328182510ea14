/*
 * Builds ConfigSqlRepository instances for Dagger. The factory holds a DatabaseService provider
 * and a Dispatcher provider. On each get call it pulls one value from each and passes both to
 * newInstance, which calls the repository constructor.
 */
package br.com.branovia.itl.data.repository;

import br.com.branovia.itl.data.local.db.DatabaseService;
import br.com.branovia.itl.utils.coroutine.Dispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigSqlRepository_Factory implements Factory<ConfigSqlRepository> {
  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  public ConfigSqlRepository_Factory(Provider<DatabaseService> databaseServiceProvider,
      Provider<Dispatcher> dispatcherProvider) {
    this.databaseServiceProvider = databaseServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ConfigSqlRepository get() {
    // Nothing is cached here, so each call builds a new repository. Whether the database service
    // and dispatcher are shared between calls depends on how those providers are scoped.
    return newInstance(databaseServiceProvider.get(), dispatcherProvider.get());
  }

  public static ConfigSqlRepository_Factory create(
      Provider<DatabaseService> databaseServiceProvider, Provider<Dispatcher> dispatcherProvider) {
    return new ConfigSqlRepository_Factory(databaseServiceProvider, dispatcherProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build the repository without this
   * factory or any providers.
   */
  public static ConfigSqlRepository newInstance(DatabaseService databaseService,
      Dispatcher dispatcher) {
    return new ConfigSqlRepository(databaseService, dispatcher);
  }
}
