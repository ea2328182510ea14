/*
 * Hands out the KitCameraApi that NetworkModule.INSTANCE.provideKitCameraApi makes from the
 * OkHttpClient the provider yields. The static provideKitCameraApi makes the same call for a
 * client already at hand and throws if the module returns null. create() returns a new factory
 * every time.
 */
package br.com.branovia.itl.di.module;

import br.com.branovia.itl.data.remote.rest.apis.kitcamera.KitCameraApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider factory of NetworkModule.provideKitCameraApi.
 */
public final class NetworkModule_ProvideKitCameraApiFactory implements Factory<KitCameraApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideKitCameraApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public KitCameraApi get() {
    // The client is fetched again on every call.
    return provideKitCameraApi(okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideKitCameraApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideKitCameraApiFactory(okHttpClientProvider);
  }

  public static KitCameraApi provideKitCameraApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideKitCameraApi(okHttpClient));
  }
}
