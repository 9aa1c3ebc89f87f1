/*
 * Declares an empty DAO interface with no queries for publication documents.
 */
package org.valnoria.ldsmusic.model.db.catalog.publicationdocument;

public interface PublicationDocumentDao {
}
