/*
 * Binds the coroutine Dispatcher wrapper into the app-wide Hilt graph.
 */
package br.com.branovia.itl.di.module

import br.com.branovia.itl.utils.coroutine.Dispatcher

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object DispatcherModule {
    /**
     * With no scope annotation, Hilt calls this for every injection, so each consumer gets its own
     * Dispatcher.
     */
    @Provides
    fun provideDispatcher(): Dispatcher {
        return Dispatcher()
    }
}
