/*
 * Declares the single call through which a StreamPlayerActivity instance receives its
 * Hilt-injected dependencies.
 */
package br.com.branovia.itl.ui.view.streamPlayer;

public interface StreamPlayerActivity_GeneratedInjector {
  void injectStreamPlayerActivity(StreamPlayerActivity streamPlayerActivity);
}
