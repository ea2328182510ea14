/*
 * Declares the single method a Dagger component implements to inject ModalidadesActivity.
 */
package br.com.branovia.itl.ui.view.modalidades;

public interface ModalidadesActivity_GeneratedInjector {
  void injectModalidadesActivity(ModalidadesActivity modalidadesActivity);
}
