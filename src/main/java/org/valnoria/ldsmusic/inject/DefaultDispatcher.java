package org.valnoria.ldsmusic.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Retained at run time so reflection can read it on annotated injection points.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultDispatcher {
}
