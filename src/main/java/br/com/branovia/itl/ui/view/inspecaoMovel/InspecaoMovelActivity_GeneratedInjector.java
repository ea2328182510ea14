package br.com.branovia.itl.ui.view.inspecaoMovel;

/**
 * A component implementing this fills InspecaoMovelActivity's injected members.
 */
public interface InspecaoMovelActivity_GeneratedInjector {
  void injectInspecaoMovelActivity(InspecaoMovelActivity inspecaoMovelActivity);
}
