/*
 * Wraps the key module's constant in a Dagger factory: get calls provide, which calls
 * KeyModule.provide.
 */
package br.com.branovia.itl.ui.view.streamPlayer;

import dagger.internal.Factory;

public final class StreamPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StreamPlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StreamPlayerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is created only when create first reads it, and the JVM initializes this holder
   * class once.
   */
  private static final class InstanceHolder {
    private static final StreamPlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StreamPlayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
