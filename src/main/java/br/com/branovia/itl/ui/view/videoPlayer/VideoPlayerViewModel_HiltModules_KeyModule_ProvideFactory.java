/*
 * Wraps the key module's constant in a Dagger factory: get calls provide, which calls
 * KeyModule.provide.
 */
package br.com.branovia.itl.ui.view.videoPlayer;

import dagger.internal.Factory;

public final class VideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VideoPlayerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is created only when create first reads it, and the JVM initializes this holder
   * class once.
   */
  private static final class InstanceHolder {
    private static final VideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
