/*
 * Supplies DispositivoApi from NetworkModule.INSTANCE.provideDispositivoApi, built on the
 * OkHttpClient that its provider returns. get() fetches the client and calls the static
 * provideDispositivoApi, which throws if the module returns null. Each create() wraps a new
 * factory around the given provider, and no result is kept between calls.
 */
package br.com.branovia.itl.di.module;

import br.com.branovia.itl.data.remote.rest.apis.dispositivo.DispositivoApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider factory of NetworkModule.provideDispositivoApi.
 */
public final class NetworkModule_ProvideDispositivoApiFactory implements Factory<DispositivoApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideDispositivoApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public DispositivoApi get() {
    return provideDispositivoApi(okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideDispositivoApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideDispositivoApiFactory(okHttpClientProvider);
  }

  /**
   * Can be called directly when a client is already at hand.
   */
  public static DispositivoApi provideDispositivoApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDispositivoApi(okHttpClient));
  }
}
