/*
 * Declares the entry point that Dagger's component implements to inject HomeActivity's members.
 */
package br.com.branovia.itl.ui.view.home;

public interface HomeActivity_GeneratedInjector {
  public abstract void injectHomeActivity(HomeActivity homeActivity);
}
