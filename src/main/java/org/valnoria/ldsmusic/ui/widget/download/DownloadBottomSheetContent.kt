/*
 * Renders the download and remove sheet, with one row for each audio media type and a close button
 * under a divider. For each non-null entry in audioTypes it works out three things from the queue
 * and the downloaded lists, filtered to currentLang: whether a download is queued, how many bytes
 * are downloaded against the total of the selected media, and whether every selected media of that
 * type is present. These values drive a DownloadItem row. The row's download, remove and cancel
 * callbacks hand that media type back to the caller.
 */
package org.valnoria.ldsmusic.ui.widget.download

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.model.db.app.downloadqueueitem.DownloadQueueItem
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMedia
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ux.downloads.DownloadItem
import android.text.format.Formatter.formatShortFileSize
import androidx.compose.ui.platform.LocalContext

/**
 * selectedMedia may be null. In that case the total size is null and no type counts as fully
 * downloaded.
 */
@Composable
fun DownloadBottomSheetContent(
    availableItemsToDownload: List<DocumentId?>,
    selectedMedia: List<DocumentMedia>? = emptyList(),
    audioTypes: List<DocumentMedia?>,
    downloadQueueItems: List<DownloadQueueItem>,
    allDownloadedItems: List<DownloadItem>,
    currentLang: String,
    onDownloadMediaType: (DocumentMediaType) -> Unit,
    onRemoveMediaType: (DocumentMediaType) -> Unit,
    onCancelDownload: (DocumentMediaType) -> Unit,
    onDismiss: () -> Unit,
) {
    // navigationBarsPadding keeps the sheet's contents clear of the system navigation bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.song_list_download_remove),
            style = AppTheme.typography.titleMedium
        )
        // This inner column scrolls, so a long list of media types still fits inside the sheet.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Null entries produce no row. Each non-null entry adds its own row, even when two
            // entries share a type.
            audioTypes.forEach { media ->
                if (media != null) {
                    // A type counts as downloading when some available document has a queue entry
                    // of the matching item type in the current language. An empty
                    // availableItemsToDownload gives false.
                    val isDownloading = availableItemsToDownload.isNotEmpty() && availableItemsToDownload.any { documentId ->
                        downloadQueueItems.any {
                            it.documentId == documentId &&
                                    it.downloadItemType == media.documentMediaType.toDownloadItemType() &&
                                    it.locale.value == currentLang
                        }
                    }

                    // This sums fileSize over the selected media of this type, so an empty match
                    // gives 0. It is null only when selectedMedia is null.
                    val totalSize = selectedMedia?.filter { it.documentMediaType == media.documentMediaType }?.sumOf { it.fileSize }?.toFloat()
                    // Only downloads of the available documents, of this type and in the current
                    // language, count toward the downloaded size.
                    val downloadedItems = allDownloadedItems.filter {
                        availableItemsToDownload.contains(it.documentId) &&
                                it.documentMediaType == media.documentMediaType &&
                                it.locale.value == currentLang
                    }

                    // The sum is a Float and is truncated to Long when formatted. For example,
                    // 1500.0 and 2500.0 give 4000 bytes.
                    val downloadedSize = downloadedItems
                        .map { it.fileSize.toFloat() }.sum()

                    // This is true when no selected media has this type, or when each one has a
                    // matching download in this language. For example, with 3 selected and 2
                    // downloaded, it is false.
                    val isAllDownloaded = selectedMedia?.filter { it.documentMediaType == media.documentMediaType }?.let { filterdMedia ->
                        filterdMedia.isEmpty() || filterdMedia.all { media ->
                            allDownloadedItems.any {
                                it.documentId == media.documentId &&
                                        it.documentMediaType == media.documentMediaType &&
                                        it.locale.value == currentLang
                            }
                        }
                    } ?: false

                    // formatShortFileSize needs a Context to format sizes for the user's locale.
                    val context = LocalContext.current
                    // The name is fully qualified because the imported DownloadItem refers to the
                    // ux.downloads class.
                    org.valnoria.ldsmusic.ui.widget.download.DownloadItem(
                        title = stringResource(media.documentMediaType.nameId),
                        subtitle = "${formatShortFileSize(context, downloadedSize.toLong())} of ${totalSize?.let { formatShortFileSize(context, it.toLong()) }}",
                        isDownloaded = isAllDownloaded,
                        isDownloading = isDownloading,
                        onDownload = { onDownloadMediaType(media.documentMediaType) },
                        onRemove = { onRemoveMediaType(media.documentMediaType) },
                        onCancel = { onCancelDownload(media.documentMediaType) },
                    )
                }
            }
            // A padded Spacer sets the gap between the rows and the divider.
            Spacer(modifier = Modifier.padding(vertical = 16.dp))
            HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp)
            // Clicking the button only calls onDismiss. Closing the sheet is left to the caller.
            Button(
                onClick = onDismiss,
                modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
                content = ComposableSingletonsDownloadBottomSheetContentKt.lambda1654051188,
            )
        }
    }
}
