/*
 * Declares the entry point that Dagger's component implements to fill EnvioInspecaoMovelActivity's
 * injected members.
 */
package br.com.branovia.itl.ui.view.enviarInspecaoMovel;

public interface EnvioInspecaoMovelActivity_GeneratedInjector {
  public abstract void injectEnvioInspecaoMovelActivity(
      EnvioInspecaoMovelActivity envioInspecaoMovelActivity);
}
