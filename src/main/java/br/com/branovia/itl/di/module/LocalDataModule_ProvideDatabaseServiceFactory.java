/*
 * Builds a DatabaseService by passing a Context and a database name to
 * LocalDataModule.INSTANCE.provideDatabaseService; a null result throws through
 * checkNotNullFromProvides. Each create() makes a new factory that holds the two providers.
 */
package br.com.branovia.itl.di.module;

import android.content.Context;

import br.com.branovia.itl.data.local.db.DatabaseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider factory of LocalDataModule.provideDatabaseService; the context and the DatabaseInfo name
 * come from their providers on each get().
 */
public final class LocalDataModule_ProvideDatabaseServiceFactory implements Factory<DatabaseService> {
  private final Provider<Context> contextProvider;

  private final Provider<String> dbNameProvider;

  public LocalDataModule_ProvideDatabaseServiceFactory(Provider<Context> contextProvider, Provider<String> dbNameProvider) {
    this.contextProvider = contextProvider;
    this.dbNameProvider = dbNameProvider;
  }

  @Override
  public DatabaseService get() {
    // Each get() reads both providers and calls the module again; this factory keeps no result.
    return provideDatabaseService(contextProvider.get(), dbNameProvider.get());
  }

  public static LocalDataModule_ProvideDatabaseServiceFactory create(Provider<Context> contextProvider, Provider<String> dbNameProvider) {
    return new LocalDataModule_ProvideDatabaseServiceFactory(contextProvider, dbNameProvider);
  }

  /**
   * Static entry point for callers that already hold the context and the name, so the providers
   * are skipped.
   */
  public static DatabaseService provideDatabaseService(Context context, String dbName) {
    return Preconditions.checkNotNullFromProvides(LocalDataModule.INSTANCE.provideDatabaseService(context, dbName));
  }
}
