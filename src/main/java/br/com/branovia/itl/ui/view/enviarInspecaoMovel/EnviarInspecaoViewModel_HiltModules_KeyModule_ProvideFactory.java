/*
 * Exposes EnviarInspecaoViewModel's key-set entry as a Dagger Factory: create() returns one shared
 * instance held by a holder class, and get() boxes the constant true that KeyModule.provide()
 * returns.
 */
package br.com.branovia.itl.ui.view.enviarInspecaoMovel;

import dagger.internal.Factory;

public final class EnviarInspecaoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EnviarInspecaoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EnviarInspecaoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final EnviarInspecaoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnviarInspecaoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
