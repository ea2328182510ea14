/*
 * Builds InspecaoMovelVideosViewModel instances for Dagger from two providers, a Context and an
 * InspecaoMovelVideoRepository. The static create method wraps the providers in a factory, get
 * pulls one value from each provider and hands them to newInstance, and newInstance calls the
 * ViewModel constructor directly.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelVideos;

import android.content.Context;

import br.com.branovia.itl.data.repository.InspecaoMovelVideoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InspecaoMovelVideosViewModel_Factory implements Factory<InspecaoMovelVideosViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<InspecaoMovelVideoRepository> inspecaoMovelVideoRepositoryProvider;

  public InspecaoMovelVideosViewModel_Factory(Provider<Context> contextProvider,
      Provider<InspecaoMovelVideoRepository> inspecaoMovelVideoRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.inspecaoMovelVideoRepositoryProvider = inspecaoMovelVideoRepositoryProvider;
  }

  @Override
  public InspecaoMovelVideosViewModel get() {
    // Each call asks both providers again and constructs a new ViewModel; Context is fetched
    // before the repository.
    return newInstance(contextProvider.get(), inspecaoMovelVideoRepositoryProvider.get());
  }

  public static InspecaoMovelVideosViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<InspecaoMovelVideoRepository> inspecaoMovelVideoRepositoryProvider) {
    return new InspecaoMovelVideosViewModel_Factory(contextProvider, inspecaoMovelVideoRepositoryProvider);
  }

  public static InspecaoMovelVideosViewModel newInstance(Context context,
      InspecaoMovelVideoRepository inspecaoMovelVideoRepository) {
    return new InspecaoMovelVideosViewModel(context, inspecaoMovelVideoRepository);
  }
}
