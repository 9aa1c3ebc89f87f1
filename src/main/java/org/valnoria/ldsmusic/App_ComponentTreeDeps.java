/*
 * Empty final class with no fields or methods; only its type matters.
 */
package org.valnoria.ldsmusic;

public final class App_ComponentTreeDeps {
}
