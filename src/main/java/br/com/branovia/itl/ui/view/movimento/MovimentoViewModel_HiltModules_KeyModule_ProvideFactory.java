/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. The factory holds no state, so create
 * returns one shared instance kept in a holder class.
 */
package br.com.branovia.itl.ui.view.movimento;

import dagger.internal.Factory;

public final class MovimentoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MovimentoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MovimentoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Java loads this holder class only on the first call to create, so the single instance is built
   * at that point.
   */
  private static final class InstanceHolder {
    private static final MovimentoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MovimentoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
