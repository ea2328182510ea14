/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package br.com.branovia.itl;

public final class ItlApplication_ComponentTreeDeps {
}
