package br.com.branovia.itl.ui.view.camera;

/**
 * A component implementing this fills CameraActivity's injected members.
 */
public interface CameraActivity_GeneratedInjector {
  void injectCameraActivity(CameraActivity cameraActivity);
}
