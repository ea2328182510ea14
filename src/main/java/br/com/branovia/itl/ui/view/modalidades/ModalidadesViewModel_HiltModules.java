/*
 * Registers ModalidadesViewModel with Hilt's ViewModel support via two Dagger modules keyed by the
 * ModalidadesViewModel class.
 */
package br.com.branovia.itl.ui.view.modalidades;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ModalidadesViewModel_HiltModules {
  private ModalidadesViewModel_HiltModules() {
  }

  /**
   * Abstract with a private constructor, so it is never instantiated; Dagger only reads its binds
   * declaration.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ModalidadesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ModalidadesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static provider returning constant true, recording the class in the HiltViewModelMap key
     * set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ModalidadesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
