/*
 * Declares an empty DAO interface with no queries for document sources.
 */
package org.valnoria.ldsmusic.model.db.catalog.documentsource;

public interface DocumentSourceDao {
}
