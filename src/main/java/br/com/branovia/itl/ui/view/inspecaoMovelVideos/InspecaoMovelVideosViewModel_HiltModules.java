/*
 * Registers InspecaoMovelVideosViewModel with Hilt's ViewModel support through two Dagger modules
 * keyed by the ViewModel class. BindsModule adds the instance binding to the HiltViewModelMap, and
 * KeyModule adds a true entry to the matching key set.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelVideos;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InspecaoMovelVideosViewModel_HiltModules {
  private InspecaoMovelVideosViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InspecaoMovelVideosViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(InspecaoMovelVideosViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InspecaoMovelVideosViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
