/*
 * Registers EnviarInspecaoViewModel with Hilt's view model lookup through two Dagger modules:
 * BindsModule binds the concrete instance into the ViewModel map under its class, and KeyModule
 * adds that class key to the key set.
 */
package br.com.branovia.itl.ui.view.enviarInspecaoMovel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EnviarInspecaoViewModel_HiltModules {
  private EnviarInspecaoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EnviarInspecaoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EnviarInspecaoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EnviarInspecaoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The entry's key is what Hilt reads; the boolean value is a constant true used only as a
      // presence marker.
      return true;
    }
  }
}
