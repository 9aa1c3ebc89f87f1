/*
 * Declares an interface with no members, so implementers need to supply no methods.
 */
package org.valnoria.ldsmusic.model.db.catalog.topicsection

interface TopicSectionDao
