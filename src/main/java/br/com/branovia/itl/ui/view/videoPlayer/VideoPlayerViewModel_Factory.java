/*
 * Builds VideoPlayerViewModel objects for Dagger, giving each new one the Context supplied by the
 * stored provider.
 */
package br.com.branovia.itl.ui.view.videoPlayer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPlayerViewModel_Factory implements Factory<VideoPlayerViewModel> {
  private final Provider<Context> contextProvider;

  public VideoPlayerViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VideoPlayerViewModel get() {
    // The Context is fetched from the provider on every call, and each call constructs a new view
    // model.
    return newInstance(contextProvider.get());
  }

  public static VideoPlayerViewModel_Factory create(Provider<Context> contextProvider) {
    return new VideoPlayerViewModel_Factory(contextProvider);
  }

  public static VideoPlayerViewModel newInstance(Context context) {
    return new VideoPlayerViewModel(context);
  }
}
