/*
 * Queues audio downloads for a set of a publication's documents, then schedules background work to
 * fetch them. The work runs inside the block passed to ifNetworkAvailableUseCase. For each
 * document, the catalog's audio metadata is searched for the requested media type. A queue row is
 * built with the document title and a local file URI as its destination, and inserted into the app
 * database. One download job, keyed by media type and publication, is scheduled after every row is
 * stored.
 */
package org.valnoria.ldsmusic.domain

import android.net.Uri
import java.security.SecureRandom
import javax.inject.Inject
import org.valnoria.ldsmusic.model.db.app.downloadqueueitem.DownloadQueueItem
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.ldsmusic.work.WorkScheduler
import org.valnoria.ldsmusic.work.scheduleDownload

class DownloadPublicationUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
    private val fileUtil: FileUtil,
    private val appDataRepository: AppDataRepository,
    private val workScheduler: WorkScheduler,
    private val ifNetworkAvailableUseCase: IfNetworkAvailableUseCase,
) {
    suspend operator fun invoke(
        locale: String,
        documentIds: List<DocumentId>,
        audioMediaType: DocumentMediaType,
        publicationId: PublicationId,
        onOffline: () -> Unit,
        onSetFileSaveOptionsDialogVisible: (Boolean) -> Unit,
    ) {
        // The first lambda forwards to onOffline and the second hides the file save options
        // dialog. The trailing block does the queueing and scheduling.
        ifNetworkAvailableUseCase({ onOffline() }, { onSetFileSaveOptionsDialogVisible(false) }) {
            val downloadItemType = audioMediaType.toDownloadItemType()
            with(catalogRepository) {
                // Only the first metadata item whose media type equals audioMediaType is used. A
                // null list or no match skips that document, and no row is inserted for it.
                documentIds.forEach { documentId ->
                    getDocumentAudioMetaDataItem(locale, documentId)?.firstOrNull { it.documentMediaType == audioMediaType }
                        ?.let { audioMetaDataItem ->
                            val sourceUrl = audioMetaDataItem.sourceUri
                            val title = catalogRepository.getDocumentTitle(locale, documentId)
                            val destinationUri = Uri.fromFile(fileUtil.audioDownloadFilePath(locale, documentId.value, downloadItemType).toFile()).toString()
                            // androidDownloadId is a random long from SecureRandom.
                            // processingDownloadedItem starts as false.
                            val downloadQueueItem = DownloadQueueItem(
                                androidDownloadId = SecureRandom().nextLong(),
                                downloadItemType = downloadItemType,
                                processingDownloadedItem = false,
                                documentTitle = DocumentTitle(title),
                                locale = LegacyLocaleCode(locale),
                                documentId = documentId,
                                sourceUri = sourceUrl,
                                destinationUri = DestinationUri(destinationUri),
                            )

                            appDataRepository.downloadQueueItemDao().insert(downloadQueueItem)
                        }
                }
            }

            // This runs once after the loop, even if no row was inserted. The work name joins the
            // media type's enum name and the publication ID with a hyphen.
            workScheduler.scheduleDownload(audioMediaType, "${audioMediaType.name}-$publicationId")
        }
    }

}
