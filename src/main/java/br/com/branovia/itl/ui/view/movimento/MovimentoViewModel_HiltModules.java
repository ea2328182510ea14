/*
 * Registers MovimentoViewModel with Hilt's view model map through two Dagger modules. KeyModule
 * adds the class key to the key set with a true value. BindsModule maps the same class key to the
 * MovimentoViewModel binding, typed as ViewModel.
 */
package br.com.branovia.itl.ui.view.movimento;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MovimentoViewModel_HiltModules {
  private MovimentoViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MovimentoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MovimentoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MovimentoViewModel viewModel);
  }
}
