/*
 * Supplies VistoriaApi from NetworkModule.INSTANCE.provideVistoriaApi, using the OkHttpClient that
 * okHttpClientProvider returns on each get(). The static provideVistoriaApi makes the same call
 * for a caller that holds a client and throws if the module returns null. Each create() gives a
 * new factory that keeps only the provider.
 */
package br.com.branovia.itl.di.module;

import br.com.branovia.itl.data.remote.rest.apis.vistoria.VistoriaApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider factory of NetworkModule.provideVistoriaApi.
 */
public final class NetworkModule_ProvideVistoriaApiFactory implements Factory<VistoriaApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideVistoriaApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public VistoriaApi get() {
    return provideVistoriaApi(okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideVistoriaApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideVistoriaApiFactory(okHttpClientProvider);
  }

  public static VistoriaApi provideVistoriaApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideVistoriaApi(okHttpClient));
  }
}
