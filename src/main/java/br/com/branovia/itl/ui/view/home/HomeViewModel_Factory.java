/*
 * Builds HomeViewModel objects for Dagger from seven providers: an Android Context plus
 * repositories for inspections, their photos and videos, configuration, camera kits and
 * modalities. The constructor and create() only keep the providers, so no dependency is fetched
 * until get() is called. get() resolves every provider and hands the results to newInstance(), the
 * one place that calls the HomeViewModel constructor. The parameter order is the same in the
 * constructor, create(), get() and newInstance(), and it follows HomeViewModel's own constructor.
 */
package br.com.branovia.itl.ui.view.home;

import android.content.Context;

import br.com.branovia.itl.data.repository.ConfiguracaoRepository;
import br.com.branovia.itl.data.repository.InspecaoMovelFotoRepository;
import br.com.branovia.itl.data.repository.InspecaoMovelRepository;
import br.com.branovia.itl.data.repository.InspecaoMovelVideoRepository;
import br.com.branovia.itl.data.repository.KitCameraRepository;
import br.com.branovia.itl.data.repository.ModalidadeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Holding a Provider rather than a Context defers the lookup until a view model is requested.
   */
  private final Provider<Context> contextProvider;

  private final Provider<InspecaoMovelRepository> inspecaoMovelRepositoryProvider;

  private final Provider<InspecaoMovelFotoRepository> inspecaoMovelFotoRepositoryProvider;

  private final Provider<InspecaoMovelVideoRepository> inspecaoMovelVideoRepositoryProvider;

  private final Provider<ConfiguracaoRepository> configuracaoRepositoryProvider;

  private final Provider<KitCameraRepository> kitCameraRepositoryProvider;

  private final Provider<ModalidadeRepository> modalidadeRepositoryProvider;

  /**
   * Only stores the providers without calling them, so building the factory creates no repository.
   */
  public HomeViewModel_Factory(Provider<Context> contextProvider,
      Provider<InspecaoMovelRepository> inspecaoMovelRepositoryProvider,
      Provider<InspecaoMovelFotoRepository> inspecaoMovelFotoRepositoryProvider,
      Provider<InspecaoMovelVideoRepository> inspecaoMovelVideoRepositoryProvider,
      Provider<ConfiguracaoRepository> configuracaoRepositoryProvider,
      Provider<KitCameraRepository> kitCameraRepositoryProvider,
      Provider<ModalidadeRepository> modalidadeRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.inspecaoMovelRepositoryProvider = inspecaoMovelRepositoryProvider;
    this.inspecaoMovelFotoRepositoryProvider = inspecaoMovelFotoRepositoryProvider;
    this.inspecaoMovelVideoRepositoryProvider = inspecaoMovelVideoRepositoryProvider;
    this.configuracaoRepositoryProvider = configuracaoRepositoryProvider;
    this.kitCameraRepositoryProvider = kitCameraRepositoryProvider;
    this.modalidadeRepositoryProvider = modalidadeRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // The seven get() calls run left to right in parameter order; if any provider throws, no
    // HomeViewModel is created and the exception reaches the caller.
    return newInstance(contextProvider.get(), inspecaoMovelRepositoryProvider.get(), inspecaoMovelFotoRepositoryProvider.get(), inspecaoMovelVideoRepositoryProvider.get(), configuracaoRepositoryProvider.get(), kitCameraRepositoryProvider.get(), modalidadeRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call; there is no shared holder instance here, because each
   * factory keeps its own set of providers.
   */
  public static HomeViewModel_Factory create(Provider<Context> contextProvider,
      Provider<InspecaoMovelRepository> inspecaoMovelRepositoryProvider,
      Provider<InspecaoMovelFotoRepository> inspecaoMovelFotoRepositoryProvider,
      Provider<InspecaoMovelVideoRepository> inspecaoMovelVideoRepositoryProvider,
      Provider<ConfiguracaoRepository> configuracaoRepositoryProvider,
      Provider<KitCameraRepository> kitCameraRepositoryProvider,
      Provider<ModalidadeRepository> modalidadeRepositoryProvider) {
    return new HomeViewModel_Factory(contextProvider, inspecaoMovelRepositoryProvider, inspecaoMovelFotoRepositoryProvider, inspecaoMovelVideoRepositoryProvider, configuracaoRepositoryProvider, kitCameraRepositoryProvider, modalidadeRepositoryProvider);
  }

  /**
   * Static entry that takes dependencies that are already resolved and passes them unchanged to
   * the HomeViewModel constructor, so get() and any direct caller build the view model the same
   * way.
   */
  public static HomeViewModel newInstance(Context context,
      InspecaoMovelRepository inspecaoMovelRepository,
      InspecaoMovelFotoRepository inspecaoMovelFotoRepository,
      InspecaoMovelVideoRepository inspecaoMovelVideoRepository,
      ConfiguracaoRepository configuracaoRepository, KitCameraRepository kitCameraRepository,
      ModalidadeRepository modalidadeRepository) {
    return new HomeViewModel(context, inspecaoMovelRepository, inspecaoMovelFotoRepository, inspecaoMovelVideoRepository, configuracaoRepository, kitCameraRepository, modalidadeRepository);
  }
}
