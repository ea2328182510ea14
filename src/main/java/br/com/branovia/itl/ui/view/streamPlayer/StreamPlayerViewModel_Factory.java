/*
 * Builds StreamPlayerViewModel objects for Dagger, giving each new one the Context supplied by the
 * stored provider.
 */
package br.com.branovia.itl.ui.view.streamPlayer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreamPlayerViewModel_Factory implements Factory<StreamPlayerViewModel> {
  private final Provider<Context> contextProvider;

  public StreamPlayerViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StreamPlayerViewModel get() {
    // The Context is fetched from the provider on every call, and each call constructs a new view
    // model.
    return newInstance(contextProvider.get());
  }

  public static StreamPlayerViewModel_Factory create(Provider<Context> contextProvider) {
    return new StreamPlayerViewModel_Factory(contextProvider);
  }

  public static StreamPlayerViewModel newInstance(Context context) {
    return new StreamPlayerViewModel(context);
  }
}
