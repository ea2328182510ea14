/*
 * Declares the one method through which a dependency component injects a MovimentoActivity's
 * members.
 */
package br.com.branovia.itl.ui.view.movimento;

public interface MovimentoActivity_GeneratedInjector {
  void injectMovimentoActivity(MovimentoActivity movimentoActivity);
}
