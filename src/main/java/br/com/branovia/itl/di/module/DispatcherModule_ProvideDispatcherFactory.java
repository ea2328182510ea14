/*
 * Supplies the Dispatcher returned by DispatcherModule.INSTANCE.provideDispatcher(). get() and the
 * static provideDispatcher() make the same call, and checkNotNullFromProvides throws if the module
 * returns null. Nothing is cached, so each get() asks the module again.
 */
package br.com.branovia.itl.di.module;

import br.com.branovia.itl.utils.coroutine.Dispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider factory of DispatcherModule.provideDispatcher; one shared stateless instance.
 */
public final class DispatcherModule_ProvideDispatcherFactory implements Factory<Dispatcher> {
  @Override
  public Dispatcher get() {
    return provideDispatcher();
  }

  public static DispatcherModule_ProvideDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Dispatcher provideDispatcher() {
    return Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.provideDispatcher());
  }

  /**
   * This holder class loads on the first create(), so the instance is built lazily and only once,
   * under JVM class-init locking.
   */
  private static final class InstanceHolder {
    private static final DispatcherModule_ProvideDispatcherFactory INSTANCE = new DispatcherModule_ProvideDispatcherFactory();
  }
}
