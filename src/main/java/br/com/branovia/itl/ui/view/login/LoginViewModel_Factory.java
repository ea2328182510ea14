/*
 * Builds LoginViewModel instances for Dagger from five providers: the login, modalidade,
 * dispositivo and kit camera repositories plus a Context. create wraps the providers in a factory,
 * get resolves each provider once per call and forwards the values to newInstance, and newInstance
 * calls the ViewModel constructor with them in the same positional order.
 */
package br.com.branovia.itl.ui.view.login;

import android.content.Context;

import br.com.branovia.itl.data.repository.DispositivoRepository;
import br.com.branovia.itl.data.repository.KitCameraRepository;
import br.com.branovia.itl.data.repository.LoginRepository;
import br.com.branovia.itl.data.repository.ModalidadeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<ModalidadeRepository> modalidadeRepositoryProvider;

  private final Provider<DispositivoRepository> dispositivoRepositoryProvider;

  private final Provider<KitCameraRepository> kitCameraRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * The constructor only stores the providers; nothing is resolved until get is called.
   */
  public LoginViewModel_Factory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<ModalidadeRepository> modalidadeRepositoryProvider,
      Provider<DispositivoRepository> dispositivoRepositoryProvider,
      Provider<KitCameraRepository> kitCameraRepositoryProvider, Provider<Context> contextProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.modalidadeRepositoryProvider = modalidadeRepositoryProvider;
    this.dispositivoRepositoryProvider = dispositivoRepositoryProvider;
    this.kitCameraRepositoryProvider = kitCameraRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginViewModel get() {
    // Providers are queried left to right, login repository first and Context last, and each call
    // constructs a new LoginViewModel.
    return newInstance(loginRepositoryProvider.get(), modalidadeRepositoryProvider.get(), dispositivoRepositoryProvider.get(), kitCameraRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point used when wiring the graph; it adds nothing beyond the constructor.
   */
  public static LoginViewModel_Factory create(Provider<LoginRepository> loginRepositoryProvider,
      Provider<ModalidadeRepository> modalidadeRepositoryProvider,
      Provider<DispositivoRepository> dispositivoRepositoryProvider,
      Provider<KitCameraRepository> kitCameraRepositoryProvider, Provider<Context> contextProvider) {
    return new LoginViewModel_Factory(loginRepositoryProvider, modalidadeRepositoryProvider, dispositivoRepositoryProvider, kitCameraRepositoryProvider, contextProvider);
  }

  /**
   * Bypasses the providers, letting callers that already hold the five dependencies construct the
   * ViewModel directly; context is the last argument.
   */
  public static LoginViewModel newInstance(LoginRepository loginRepository,
      ModalidadeRepository modalidadeRepository, DispositivoRepository dispositivoRepository,
      KitCameraRepository kitCameraRepository, Context context) {
    return new LoginViewModel(loginRepository, modalidadeRepository, dispositivoRepository, kitCameraRepository, context);
  }
}
