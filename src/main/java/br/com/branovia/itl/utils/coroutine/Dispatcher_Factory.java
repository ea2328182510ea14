/*
 * Supplies Dispatcher objects for Dagger: create always returns one shared factory, while get and
 * newInstance each build a new Dispatcher.
 */
package br.com.branovia.itl.utils.coroutine;

import dagger.internal.Factory;

public final class Dispatcher_Factory implements Factory<Dispatcher> {
  @Override
  public Dispatcher get() {
    return newInstance();
  }

  public static Dispatcher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Dispatcher newInstance() {
    return new Dispatcher();
  }

  private static final class InstanceHolder {
    private static final Dispatcher_Factory INSTANCE = new Dispatcher_Factory();
  }
}
