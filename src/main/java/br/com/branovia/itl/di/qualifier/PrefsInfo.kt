/*
 * JSR-330 qualifier annotation, retained at runtime, for telling apart same-type bindings.
 */
package br.com.branovia.itl.di.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PrefsInfo
