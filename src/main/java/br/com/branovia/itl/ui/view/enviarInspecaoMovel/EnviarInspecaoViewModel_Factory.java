/*
 * Builds EnviarInspecaoViewModel objects for Dagger from four injected providers: an Android
 * Context and the inspection, photo and video repositories. The constructor only stores the
 * providers, so nothing is resolved until get() runs. get() pulls one value from each provider and
 * passes them to newInstance(), which calls the view model constructor. Unlike the no-argument
 * factories, create() returns a new factory on each call rather than a shared one.
 */
package br.com.branovia.itl.ui.view.enviarInspecaoMovel;

import android.content.Context;

import br.com.branovia.itl.data.repository.InspecaoMovelFotoRepository;
import br.com.branovia.itl.data.repository.InspecaoMovelRepository;
import br.com.branovia.itl.data.repository.InspecaoMovelVideoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnviarInspecaoViewModel_Factory implements Factory<EnviarInspecaoViewModel> {
  /**
   * Providers are held instead of the values themselves, so each dependency is looked up only when
   * a view model is actually built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<InspecaoMovelRepository> inspecaoMovelRepositoryProvider;

  private final Provider<InspecaoMovelFotoRepository> inspecaoMovelFotoRepositoryProvider;

  private final Provider<InspecaoMovelVideoRepository> inspecaoMovelVideoRepositoryProvider;

  public EnviarInspecaoViewModel_Factory(Provider<Context> contextProvider,
      Provider<InspecaoMovelRepository> inspecaoMovelRepositoryProvider,
      Provider<InspecaoMovelFotoRepository> inspecaoMovelFotoRepositoryProvider,
      Provider<InspecaoMovelVideoRepository> inspecaoMovelVideoRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.inspecaoMovelRepositoryProvider = inspecaoMovelRepositoryProvider;
    this.inspecaoMovelFotoRepositoryProvider = inspecaoMovelFotoRepositoryProvider;
    this.inspecaoMovelVideoRepositoryProvider = inspecaoMovelVideoRepositoryProvider;
  }

  @Override
  public EnviarInspecaoViewModel get() {
    // Each provider is queried on every call, in the constructor's parameter order, so a scoped
    // binding yields its shared object while an unscoped one yields a fresh repository per view
    // model.
    return newInstance(contextProvider.get(), inspecaoMovelRepositoryProvider.get(), inspecaoMovelFotoRepositoryProvider.get(), inspecaoMovelVideoRepositoryProvider.get());
  }

  public static EnviarInspecaoViewModel_Factory create(Provider<Context> contextProvider,
      Provider<InspecaoMovelRepository> inspecaoMovelRepositoryProvider,
      Provider<InspecaoMovelFotoRepository> inspecaoMovelFotoRepositoryProvider,
      Provider<InspecaoMovelVideoRepository> inspecaoMovelVideoRepositoryProvider) {
    return new EnviarInspecaoViewModel_Factory(contextProvider, inspecaoMovelRepositoryProvider, inspecaoMovelFotoRepositoryProvider, inspecaoMovelVideoRepositoryProvider);
  }

  /**
   * Static so that a caller that already has the four dependencies can build the view model
   * without going through providers.
   */
  public static EnviarInspecaoViewModel newInstance(Context context,
      InspecaoMovelRepository inspecaoMovelRepository,
      InspecaoMovelFotoRepository inspecaoMovelFotoRepository,
      InspecaoMovelVideoRepository inspecaoMovelVideoRepository) {
    return new EnviarInspecaoViewModel(context, inspecaoMovelRepository, inspecaoMovelFotoRepository, inspecaoMovelVideoRepository);
  }
}
