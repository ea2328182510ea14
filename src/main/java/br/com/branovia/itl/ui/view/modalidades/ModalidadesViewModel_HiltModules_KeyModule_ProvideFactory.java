/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean, and create always hands out one shared
 * instance.
 */
package br.com.branovia.itl.ui.view.modalidades;

import dagger.internal.Factory;

public final class ModalidadesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the constant true from KeyModule into a Boolean for the Factory contract.
    return provide();
  }

  public static ModalidadesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ModalidadesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ModalidadesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ModalidadesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
