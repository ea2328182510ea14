/*
 * Produces LoginApi through NetworkModule.INSTANCE.provideLoginApi, passing it the OkHttpClient
 * read from okHttpClientProvider. A null from the module throws in checkNotNullFromProvides. The
 * static method serves callers that already hold a client, and create() wraps each provider in a
 * new factory.
 */
package br.com.branovia.itl.di.module;

import br.com.branovia.itl.data.remote.rest.apis.login.LoginApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider factory of NetworkModule.provideLoginApi.
 */
public final class NetworkModule_ProvideLoginApiFactory implements Factory<LoginApi> {
  /**
   * Read on every get() and never cached here.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideLoginApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public LoginApi get() {
    return provideLoginApi(okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideLoginApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideLoginApiFactory(okHttpClientProvider);
  }

  public static LoginApi provideLoginApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLoginApi(okHttpClient));
  }
}
