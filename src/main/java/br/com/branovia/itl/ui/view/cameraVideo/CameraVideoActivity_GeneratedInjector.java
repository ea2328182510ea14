package br.com.branovia.itl.ui.view.cameraVideo;

/**
 * A component implementing this fills CameraVideoActivity's injected members.
 */
public interface CameraVideoActivity_GeneratedInjector {
  void injectCameraVideoActivity(CameraVideoActivity cameraVideoActivity);
}
