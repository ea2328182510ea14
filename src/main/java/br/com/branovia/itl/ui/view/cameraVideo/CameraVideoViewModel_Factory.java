/*
 * Builds CameraVideoViewModel objects for Dagger; the view model takes no dependencies, so one
 * shared factory from create() serves every caller, and each get() constructs a new instance.
 */
package br.com.branovia.itl.ui.view.cameraVideo;

import dagger.internal.Factory;

public final class CameraVideoViewModel_Factory implements Factory<CameraVideoViewModel> {
  @Override
  public CameraVideoViewModel get() {
    return newInstance();
  }

  public static CameraVideoViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CameraVideoViewModel newInstance() {
    return new CameraVideoViewModel();
  }

  private static final class InstanceHolder {
    private static final CameraVideoViewModel_Factory INSTANCE = new CameraVideoViewModel_Factory();
  }
}
