package org.valnoria.ldsmusic.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention keeps this marker visible through reflection on annotated elements.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface IoDispatcher {
}
