/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, and create returns one shared factory
 * instance.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelVideos;

import dagger.internal.Factory;

public final class InspecaoMovelVideosViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InspecaoMovelVideosViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InspecaoMovelVideosViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class defers construction until create first reads INSTANCE, and the JVM
     * initializes it only once.
     */
    private static final InspecaoMovelVideosViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InspecaoMovelVideosViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
