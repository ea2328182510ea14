/*
 * Registers CameraVideoViewModel with Hilt's view model lookup through two Dagger modules:
 * BindsModule maps the view model's class to the concrete instance as a ViewModel, and KeyModule
 * records the same class key in the key set.
 */
package br.com.branovia.itl.ui.view.cameraVideo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CameraVideoViewModel_HiltModules {
  private CameraVideoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CameraVideoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CameraVideoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CameraVideoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters here; the boolean is always true and marks the class as a known view
      // model.
      return true;
    }
  }
}
