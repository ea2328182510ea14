/*
 * Supplies Loader objects to Dagger: create() hands out one shared factory kept in a holder class,
 * and each get() builds a fresh Loader through newInstance().
 */
package br.com.branovia.itl.ui.common.progress;

import dagger.internal.Factory;

public final class Loader_Factory implements Factory<Loader> {
  @Override
  public Loader get() {
    return newInstance();
  }

  public static Loader_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Loader newInstance() {
    return new Loader();
  }

  private static final class InstanceHolder {
    private static final Loader_Factory INSTANCE = new Loader_Factory();
  }
}
