/*
 * Declares the single method a Dagger component implements to inject PreviewImageActivity.
 */
package br.com.branovia.itl.ui.view.previewImage;

public interface PreviewImageActivity_GeneratedInjector {
  void injectPreviewImageActivity(PreviewImageActivity previewImageActivity);
}
