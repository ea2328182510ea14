package br.com.branovia.itl.ui.view.iniciarInspecaoMovel;

/**
 * A component implementing this fills IniciarInspecaoMovelActivity's injected members.
 */
public interface IniciarInspecaoMovelActivity_GeneratedInjector {
  void injectIniciarInspecaoMovelActivity(IniciarInspecaoMovelActivity iniciarInspecaoMovelActivity);
}
