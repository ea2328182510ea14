/*
 * Provides the app's local storage as singletons: a Room database and a private SharedPreferences
 * file, both named "itl-app".
 */
package br.com.branovia.itl.di.module

import android.content.Context
import android.content.SharedPreferences

import androidx.room.Room

import br.com.branovia.itl.data.local.db.DatabaseService
import br.com.branovia.itl.di.qualifier.DatabaseInfo

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object LocalDataModule {
    @Provides
    @Singleton
    fun provideDatabaseService(@ApplicationContext context: Context, @DatabaseInfo dbName: String): DatabaseService {
        return Room.databaseBuilder(context, DatabaseService::class.java, dbName).build()
    }

    @Provides
    @Singleton
    fun provideSharedPreference(@ApplicationContext context: Context): SharedPreferences {
        return context.getSharedPreferences(
            "itl-app",
            Context.MODE_PRIVATE
        )
    }

    /**
     * The qualifier keeps this String apart from any other String binding in the graph.
     */
    @Provides
    @Singleton
    @DatabaseInfo
    fun provideDatabaseName(): String {
        return "itl-app"
    }
}
