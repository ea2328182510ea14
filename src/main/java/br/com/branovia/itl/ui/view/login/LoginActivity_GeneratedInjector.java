/*
 * Declares the single method a Dagger component implements to inject LoginActivity.
 */
package br.com.branovia.itl.ui.view.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
