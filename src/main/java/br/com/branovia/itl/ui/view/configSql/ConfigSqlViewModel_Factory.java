/*
 * Builds ConfigSqlViewModel instances for Dagger. get pulls a Context and a ConfigSqlRepository
 * from the providers it holds and passes them, in that order, to newInstance, which calls the view
 * model constructor.
 */
package br.com.branovia.itl.ui.view.configSql;

import android.content.Context;

import br.com.branovia.itl.data.repository.ConfigSqlRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigSqlViewModel_Factory implements Factory<ConfigSqlViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigSqlRepository> configSqlRepositoryProvider;

  public ConfigSqlViewModel_Factory(Provider<Context> contextProvider,
      Provider<ConfigSqlRepository> configSqlRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.configSqlRepositoryProvider = configSqlRepositoryProvider;
  }

  @Override
  public ConfigSqlViewModel get() {
    // Nothing is cached, so every call builds a new view model. The providers decide whether the
    // Context and the repository are shared between view models.
    return newInstance(contextProvider.get(), configSqlRepositoryProvider.get());
  }

  public static ConfigSqlViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ConfigSqlRepository> configSqlRepositoryProvider) {
    return new ConfigSqlViewModel_Factory(contextProvider, configSqlRepositoryProvider);
  }

  /**
   * Lets callers that already hold the Context and repository build the view model directly. The
   * argument order matches the constructor: context first, repository second.
   */
  public static ConfigSqlViewModel newInstance(Context context,
      ConfigSqlRepository configSqlRepository) {
    return new ConfigSqlViewModel(context, configSqlRepository);
  }
}
