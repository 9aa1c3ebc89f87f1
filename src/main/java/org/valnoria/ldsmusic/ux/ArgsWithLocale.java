/*
 * Abstract base holding an optional locale and a fromLanguage flag, initially null and false.
 */
package org.valnoria.ldsmusic.ux;

public abstract class ArgsWithLocale {
    public static final int $stable = 0;
    private boolean fromLanguage = false;
    private String locale = null;
}
