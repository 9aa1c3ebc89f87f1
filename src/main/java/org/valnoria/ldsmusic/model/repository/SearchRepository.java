/*
 * Search repository that holds no state and declares only the $stable constant.
 */
package org.valnoria.ldsmusic.model.repository;

public final class SearchRepository {
    public static final int $stable = 0;
}
