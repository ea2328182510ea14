/*
 * Builds ModalidadesViewModel instances for Dagger from a ModalidadeRepository provider and a
 * Context provider. create wraps the providers, get resolves each once per call, and newInstance
 * passes them to the ViewModel constructor in that order.
 */
package br.com.branovia.itl.ui.view.modalidades;

import android.content.Context;

import br.com.branovia.itl.data.repository.ModalidadeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModalidadesViewModel_Factory implements Factory<ModalidadesViewModel> {
  private final Provider<ModalidadeRepository> modalidadeRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers; resolution waits for get.
   */
  public ModalidadesViewModel_Factory(Provider<ModalidadeRepository> modalidadeRepositoryProvider,
      Provider<Context> contextProvider) {
    this.modalidadeRepositoryProvider = modalidadeRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ModalidadesViewModel get() {
    // The repository is fetched before Context, and every call produces a new
    // ModalidadesViewModel.
    return newInstance(modalidadeRepositoryProvider.get(), contextProvider.get());
  }

  public static ModalidadesViewModel_Factory create(
      Provider<ModalidadeRepository> modalidadeRepositoryProvider,
      Provider<Context> contextProvider) {
    return new ModalidadesViewModel_Factory(modalidadeRepositoryProvider, contextProvider);
  }

  public static ModalidadesViewModel newInstance(ModalidadeRepository modalidadeRepository,
      Context context) {
    return new ModalidadesViewModel(modalidadeRepository, context);
  }
}
