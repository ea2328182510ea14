/*
 * Holds a single ApplicationComponentManager whose supplier builds SingletonC with an
 * ApplicationContextModule wrapping this application, and generatedComponent returns whatever that
 * manager holds. onCreate injects first and then calls Application.onCreate, so a subclass that
 * calls super.onCreate has its injected fields set once that call returns.
 */
package br.com.branovia.itl;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of the @HiltAndroidApp ItlApplication: builds SingletonC, the root of the component
 * tree, and injects the application from it in onCreate.
 */
public abstract class Hilt_ItlApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * Created with the instance; the supplier only says how to build the component, and the manager
   * calls it.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerItlApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_ItlApplication.this)).build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag stops a repeated call, such as a subclass invoking hiltInternalInject again, from
    // injecting a second time.
    if (!injected) {
      injected = true;
      ((ItlApplication_GeneratedInjector) generatedComponent()).injectItlApplication(UnsafeCasts.<ItlApplication>unsafeCast(this));
    }
  }
}
