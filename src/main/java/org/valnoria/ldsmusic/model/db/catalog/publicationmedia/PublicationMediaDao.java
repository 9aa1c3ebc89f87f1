/*
 * Declares an empty DAO interface with no queries for publication media.
 */
package org.valnoria.ldsmusic.model.db.catalog.publicationmedia;

public interface PublicationMediaDao {
}
