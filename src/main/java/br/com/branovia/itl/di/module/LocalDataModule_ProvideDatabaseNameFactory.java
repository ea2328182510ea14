/*
 * Supplies the database name String from LocalDataModule.INSTANCE.provideDatabaseName(). get()
 * delegates to the static method, which throws if the module returns null. create() always returns
 * the holder's single factory.
 */
package br.com.branovia.itl.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider factory of LocalDataModule.provideDatabaseName; one shared stateless instance.
 */
public final class LocalDataModule_ProvideDatabaseNameFactory implements Factory<String> {
  @Override
  public String get() {
    return provideDatabaseName();
  }

  public static LocalDataModule_ProvideDatabaseNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideDatabaseName() {
    return Preconditions.checkNotNullFromProvides(LocalDataModule.INSTANCE.provideDatabaseName());
  }

  /**
   * Built on the first create() through JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final LocalDataModule_ProvideDatabaseNameFactory INSTANCE = new LocalDataModule_ProvideDatabaseNameFactory();
  }
}
