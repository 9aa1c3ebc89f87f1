/*
 * Declares an empty DAO interface with no queries for sources.
 */
package org.valnoria.ldsmusic.model.db.catalog.source;

public interface SourceDao {
}
