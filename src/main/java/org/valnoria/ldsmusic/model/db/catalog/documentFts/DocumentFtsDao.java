/*
 * Declares an empty DAO interface with no queries for documentFts.
 */
package org.valnoria.ldsmusic.model.db.catalog.documentFts;

public interface DocumentFtsDao {
}
