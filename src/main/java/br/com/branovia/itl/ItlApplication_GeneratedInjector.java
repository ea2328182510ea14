package br.com.branovia.itl;

/**
 * Member injector for {@link ItlApplication}.
 */
public interface ItlApplication_GeneratedInjector {
  /**
   * SingletonC implements this, so ItlApplication is injected from the singleton component.
   */
  void injectItlApplication(ItlApplication itlApplication);
}
