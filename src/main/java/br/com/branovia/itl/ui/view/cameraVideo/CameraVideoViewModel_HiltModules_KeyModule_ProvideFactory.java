/*
 * Exposes CameraVideoViewModel's key-set entry as a Dagger Factory: create() returns a single
 * instance held by a holder class, and get() boxes the constant true from KeyModule.provide().
 */
package br.com.branovia.itl.ui.view.cameraVideo;

import dagger.internal.Factory;

public final class CameraVideoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CameraVideoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CameraVideoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CameraVideoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CameraVideoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
