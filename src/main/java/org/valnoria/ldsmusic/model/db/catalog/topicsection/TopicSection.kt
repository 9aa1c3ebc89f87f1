package org.valnoria.ldsmusic.model.db.catalog.topicsection

/*
 * One topic section.
 */
class TopicSection {
    /**
     * Defaults of zero and empty strings let this be built without arguments.
     */
    var id: Long = 0L
    var languageId: Long = 0L

    /** Position among all sections. */
    var position: Int = 0

    var title: String = ""

    var indexTitle: String = ""
}
