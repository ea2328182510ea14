/*
 * Supplies SharedPreferences from LocalDataModule.INSTANCE.provideSharedPreference, using the
 * Context from its provider. get() reads the provider and calls the static
 * provideSharedPreference, which throws if the module returns null. Each create() builds a fresh
 * factory around the given provider.
 */
package br.com.branovia.itl.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider factory of LocalDataModule.provideSharedPreference.
 */
public final class LocalDataModule_ProvideSharedPreferenceFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public LocalDataModule_ProvideSharedPreferenceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Nothing is cached here, so every get() asks the module again.
    return provideSharedPreference(contextProvider.get());
  }

  public static LocalDataModule_ProvideSharedPreferenceFactory create(Provider<Context> contextProvider) {
    return new LocalDataModule_ProvideSharedPreferenceFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreference(Context context) {
    return Preconditions.checkNotNullFromProvides(LocalDataModule.INSTANCE.provideSharedPreference(context));
  }
}
