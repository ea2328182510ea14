/*
 * Returns the ModalidadeApi that NetworkModule.INSTANCE.provideModalidadeApi builds around an
 * OkHttpClient. get() takes the client from its provider on each call and passes it to the static
 * provideModalidadeApi. That method also works on its own and throws if the module returns null.
 * Each create() builds a new factory.
 */
package br.com.branovia.itl.di.module;

import br.com.branovia.itl.data.remote.rest.apis.modalidade.ModalidadeApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider factory of NetworkModule.provideModalidadeApi.
 */
public final class NetworkModule_ProvideModalidadeApiFactory implements Factory<ModalidadeApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideModalidadeApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ModalidadeApi get() {
    return provideModalidadeApi(okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideModalidadeApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideModalidadeApiFactory(okHttpClientProvider);
  }

  public static ModalidadeApi provideModalidadeApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideModalidadeApi(okHttpClient));
  }
}
