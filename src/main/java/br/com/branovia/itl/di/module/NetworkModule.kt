/*
 * Creates one singleton client for each REST API interface through Networking.createService, each
 * pointed at the endpoint from DeviceInformation and backed by the same OkHttpClient. Hilt
 * resolves provideOkHttpClient first, because every API provider takes the client as a parameter.
 * Singleton scope means that client and each API are built only once per app component.
 */
package br.com.branovia.itl.di.module

import br.com.branovia.itl.DeviceInformation
import br.com.branovia.itl.data.remote.rest.Networking
import br.com.branovia.itl.data.remote.rest.apis.dispositivo.DispositivoApi
import br.com.branovia.itl.data.remote.rest.apis.kitcamera.KitCameraApi
import br.com.branovia.itl.data.remote.rest.apis.login.LoginApi
import br.com.branovia.itl.data.remote.rest.apis.modalidade.ModalidadeApi
import br.com.branovia.itl.data.remote.rest.apis.vistoria.VistoriaApi

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /**
     * A new DeviceInformation is created here only to read the endpoint, once, when Hilt first
     * builds this API; the other four providers follow the same pattern.
     */
    @Provides
    @Singleton
    fun provideLoginApi(okHttpClient: OkHttpClient): LoginApi =
        Networking.createService(
            DeviceInformation().getUrlEndpoint(),
            okHttpClient,
            LoginApi::class.java
        )

    @Provides
    @Singleton
    fun provideDispositivoApi(okHttpClient: OkHttpClient): DispositivoApi =
        Networking.createService(
            DeviceInformation().getUrlEndpoint(),
            okHttpClient,
            DispositivoApi::class.java
        )

    @Provides
    @Singleton
    fun provideModalidadeApi(okHttpClient: OkHttpClient): ModalidadeApi =
        Networking.createService(
            DeviceInformation().getUrlEndpoint(),
            okHttpClient, ModalidadeApi::class.java
        )

    @Provides
    @Singleton
    fun provideKitCameraApi(okHttpClient: OkHttpClient): KitCameraApi =
        Networking.createService(
            DeviceInformation().getUrlEndpoint(),
            okHttpClient, KitCameraApi::class.java
        )

    @Provides
    @Singleton
    fun provideVistoriaApi(okHttpClient: OkHttpClient): VistoriaApi =
        Networking.createService(
            DeviceInformation().getUrlEndpoint(),
            okHttpClient, VistoriaApi::class.java
        )

    /**
     * All five APIs above share this instance, so whatever configuration createOkHttpClientForApis
     * applies reaches every one of them.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient =
        Networking.createOkHttpClientForApis()

}
