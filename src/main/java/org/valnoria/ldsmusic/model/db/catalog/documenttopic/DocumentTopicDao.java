/*
 * Declares an empty DAO interface with no queries for document topics.
 */
package org.valnoria.ldsmusic.model.db.catalog.documenttopic;

public interface DocumentTopicDao {
}
