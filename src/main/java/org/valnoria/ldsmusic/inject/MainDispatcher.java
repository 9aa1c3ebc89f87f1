package org.valnoria.ldsmusic.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Retained at run time so the marker stays readable through reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MainDispatcher {
}
