/*
 * Declares the one method through which a dependency component injects a ConfigSqlActivity's
 * members.
 */
package br.com.branovia.itl.ui.view.configSql;

public interface ConfigSqlActivity_GeneratedInjector {
  void injectConfigSqlActivity(ConfigSqlActivity configSqlActivity);
}
