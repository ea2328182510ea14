/*
 * Builds MovimentoViewModel instances for Dagger from seven providers: a Context plus six
 * repositories. get resolves every provider and passes the results to newInstance, which calls the
 * view model constructor. The factories for ConfigSqlRepository and MovimentoRepository each take
 * a DatabaseService, and the LinhaInspecao and Orgao repository factories take only a Dispatcher.
 * So building this view model pulls in both the database service and the dispatcher through those
 * dependencies.
 */
package br.com.branovia.itl.ui.view.movimento;

import android.content.Context;

import br.com.branovia.itl.data.repository.ConfigSqlRepository;
import br.com.branovia.itl.data.repository.InspecaoMovelFotoRepository;
import br.com.branovia.itl.data.repository.InspecaoMovelRepository;
import br.com.branovia.itl.data.repository.LinhaInspecaoRepository;
import br.com.branovia.itl.data.repository.MovimentoRepository;
import br.com.branovia.itl.data.repository.OrgaoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MovimentoViewModel_Factory implements Factory<MovimentoViewModel> {
  /**
   * The fields hold providers rather than resolved values, so no dependency is created until get
   * runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LinhaInspecaoRepository> linhaInspecaoRepositoryProvider;

  private final Provider<InspecaoMovelRepository> inspecaoMovelRepositoryProvider;

  private final Provider<InspecaoMovelFotoRepository> inspecaoMovelFotoRepositoryProvider;

  private final Provider<OrgaoRepository> orgaoRepositoryProvider;

  private final Provider<ConfigSqlRepository> configSqlRepositoryProvider;

  private final Provider<MovimentoRepository> movimentoRepositoryProvider;

  public MovimentoViewModel_Factory(Provider<Context> contextProvider,
      Provider<LinhaInspecaoRepository> linhaInspecaoRepositoryProvider,
      Provider<InspecaoMovelRepository> inspecaoMovelRepositoryProvider,
      Provider<InspecaoMovelFotoRepository> inspecaoMovelFotoRepositoryProvider,
      Provider<OrgaoRepository> orgaoRepositoryProvider,
      Provider<ConfigSqlRepository> configSqlRepositoryProvider,
      Provider<MovimentoRepository> movimentoRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.linhaInspecaoRepositoryProvider = linhaInspecaoRepositoryProvider;
    this.inspecaoMovelRepositoryProvider = inspecaoMovelRepositoryProvider;
    this.inspecaoMovelFotoRepositoryProvider = inspecaoMovelFotoRepositoryProvider;
    this.orgaoRepositoryProvider = orgaoRepositoryProvider;
    this.configSqlRepositoryProvider = configSqlRepositoryProvider;
    this.movimentoRepositoryProvider = movimentoRepositoryProvider;
  }

  @Override
  public MovimentoViewModel get() {
    // Java evaluates the arguments left to right in constructor order, from context through
    // movimentoRepository. If any provider throws, the build stops there, and the objects already
    // resolved are left unused. No view model is kept, so each call builds a new one.
    return newInstance(contextProvider.get(), linhaInspecaoRepositoryProvider.get(), inspecaoMovelRepositoryProvider.get(), inspecaoMovelFotoRepositoryProvider.get(), orgaoRepositoryProvider.get(), configSqlRepositoryProvider.get(), movimentoRepositoryProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor. Each parameter has a distinct type,
   * so a reordered call fails to compile instead of wiring the wrong dependency.
   */
  public static MovimentoViewModel_Factory create(Provider<Context> contextProvider,
      Provider<LinhaInspecaoRepository> linhaInspecaoRepositoryProvider,
      Provider<InspecaoMovelRepository> inspecaoMovelRepositoryProvider,
      Provider<InspecaoMovelFotoRepository> inspecaoMovelFotoRepositoryProvider,
      Provider<OrgaoRepository> orgaoRepositoryProvider,
      Provider<ConfigSqlRepository> configSqlRepositoryProvider,
      Provider<MovimentoRepository> movimentoRepositoryProvider) {
    return new MovimentoViewModel_Factory(contextProvider, linhaInspecaoRepositoryProvider, inspecaoMovelRepositoryProvider, inspecaoMovelFotoRepositoryProvider, orgaoRepositoryProvider, configSqlRepositoryProvider, movimentoRepositoryProvider);
  }

  /**
   * Lets callers that already hold all seven objects build the view model without any providers.
   * The parameter order must match the MovimentoViewModel constructor, and these arguments are
   * passed to it unchanged.
   */
  public static MovimentoViewModel newInstance(Context context,
      LinhaInspecaoRepository linhaInspecaoRepository,
      InspecaoMovelRepository inspecaoMovelRepository,
      InspecaoMovelFotoRepository inspecaoMovelFotoRepository,
      OrgaoRepository orgaoRepository, ConfigSqlRepository configSqlRepository,
      MovimentoRepository movimentoRepository) {
    return new MovimentoViewModel(context, linhaInspecaoRepository, inspecaoMovelRepository, inspecaoMovelFotoRepository, orgaoRepository, configSqlRepository, movimentoRepository);
  }
}
