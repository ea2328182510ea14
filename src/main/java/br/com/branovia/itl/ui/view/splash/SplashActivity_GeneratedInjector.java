/*
 * Declares the single method a Dagger component implements to inject SplashActivity.
 */
package br.com.branovia.itl.ui.view.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
