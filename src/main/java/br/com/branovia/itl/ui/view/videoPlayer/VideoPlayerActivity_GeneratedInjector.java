/*
 * Declares the single call through which a VideoPlayerActivity instance receives its Hilt-injected
 * dependencies.
 */
package br.com.branovia.itl.ui.view.videoPlayer;

public interface VideoPlayerActivity_GeneratedInjector {
  void injectVideoPlayerActivity(VideoPlayerActivity videoPlayerActivity);
}
