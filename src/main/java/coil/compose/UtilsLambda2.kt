package coil.compose

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.`RootMeasurePolicy$measure$4`
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.ViewModel
import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.work.`ListenableFutureKt$$ExternalSyntheticLambda1`
import coil.request.NullRequestDataException
import com.adobe.marketing.mobile.internal.eventhub.EventHub
import com.google.firebase.sessions.`FirebaseSessions$1$$ExternalSyntheticLambda0`
import java.time.OffsetDateTime
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlayLastUseCase
import org.valnoria.ldsmusic.domain.PlayNextUseCase
import org.valnoria.ldsmusic.domain.TopicId
import org.valnoria.ldsmusic.model.db.app.downloadedaudio.DownloadedAudio
import org.valnoria.ldsmusic.model.db.app.downloadedaudio.DownloadedAudioDao_Impl
import org.valnoria.ldsmusic.model.db.app.downloadedmusicxml.DownloadedMusicXmlDao_Impl
import org.valnoria.ldsmusic.model.db.app.downloadqueueitem.DownloadQueueItemDao_Impl
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMedia
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMediaDao_Impl
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.converter.DateTimeTextConverter
import org.valnoria.ldsmusic.model.db.converter.ImageAssetConverters
import org.valnoria.ldsmusic.model.db.converter.ImageRenditionsConverters
import org.valnoria.ldsmusic.model.db.types.AnnotationStatusType
import org.valnoria.ldsmusic.model.db.types.DownloadItemType
import org.valnoria.ldsmusic.model.db.types.ShareStatusType
import org.valnoria.ldsmusic.model.db.userdata.playlist.PlaylistDao_Impl
import org.valnoria.ldsmusic.ui.draggable.GridDragDropState
import org.valnoria.ldsmusic.ux.main.MainScreenKtKeyboardVisibilityObserverOnDispose
import org.valnoria.ldsmusic.ux.main.MainScreenKtLayoutListener
import org.valnoria.ldsmusic.ux.main.MainViewModel
import org.valnoria.ldsmusic.ux.playlist.songs.add.search.AddSongsToPlaylistSearchScreenKtItemsContent
import org.valnoria.ldsmusic.ux.playlist.songs.add.search.AddSongsToPlaylistSearchScreenKtItemsContentType
import org.valnoria.ldsmusic.ux.playlist.songs.add.search.AddSongsToPlaylistSearchScreenKtItemsDefaultContentType
import org.valnoria.ldsmusic.ux.playlist.songs.add.search.AddSongsToPlaylistSearchUiState
import org.valnoria.media.model.datastore.prefs.type.MediaLibrarySleepTimerType
import org.valnoria.media.ux.mediaplayer.PlayerFullBottomSheetKtSleepTimerItemsContent
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.pdf.dismissDialog

/**
 * Function object dispatched by classId. arg0 to arg2 are captured values whose types differ per
 * branch. They are cast unchecked, so a wrong type fails with ClassCastException at the cast.
 */
class UtilsLambda2(
  val arg0: Any?,
  val arg1: Any?,
  val arg2: Any?,
  val classId: Int,
) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    when (classId) {
      0 -> {
        // arg0 is the loading painter, arg1 the fallback and arg2 the error painter. A null
        // painter leaves the state unchanged, and states other than Loading and Error always pass
        // through.
        val state: AsyncImagePainter.State = p1 as AsyncImagePainter.State
        return if (state is AsyncImagePainter.State.Loading) {
          val painter = arg0 as Painter?
          if (painter != null) AsyncImagePainter.State.Loading(painter = painter) else state
        } else {
          if (state is AsyncImagePainter.State.Error) {
            // A missing request gets the fallback painter, any other failure the error painter.
            if (state.result.throwable is NullRequestDataException) {
              val painter = arg1 as Painter?
              if (painter != null) {
                AsyncImagePainter.State.Error(painter = painter, result = state.result)
              } else state
            } else {
              val painter = arg2 as Painter?
              if (painter != null) {
                AsyncImagePainter.State.Error(painter = painter, result = state.result)
              } else state
            }
          } else state
        }
      }
      // Each call counts one finished registration. incrementAndGet hands every call a distinct
      // value, so only one call sees it equal to the list size and triggers the resume. Later
      // calls overshoot and do nothing.
      1 -> {
        // Once every pending registration has finished, resume the event hub.
        if ((arg0 as AtomicInteger).incrementAndGet() == (arg1 as ArrayList<*>).size) {
          val shared: EventHub = EventHub.shared
          shared.eventHubExecutor.submit(`ListenableFutureKt$$ExternalSyntheticLambda1`(6, shared))
          val dispatchEvent = arg2 as `FirebaseSessions$1$$ExternalSyntheticLambda0`
          // A failing dispatch is swallowed, so this branch always returns null.
          try {
            dispatchEvent.call(null)
          } catch (e: Exception) {
          }
        }
        return null
      }
      2 -> {
        val model = arg1 as ViewModel
        val dialogUiStateFlow = arg2 as MutableStateFlow<*>
        // The caller's callback runs before the dialog is dismissed.
        return Unit.also {
          (arg0 as Function0<*>).invoke()
          model.dismissDialog(dialogUiStateFlow)
        }
      }
      3 -> {
        val onSubmit = arg1 as (String) -> Unit
        val textState = arg2 as MutableState<String>
        // The keyboard is hidden first, skipped when there is no controller. The text is read at
        // submit time, not when captured.
        return Unit.also {
          val keyboardController = arg0 as SoftwareKeyboardController?
          keyboardController?.hide()
          onSubmit(textState.value)
        }
      }
      4 -> {
        val onSubmitUsername = arg1 as (String) -> Unit
        val username = arg2 as MutableState<String>
        // Same order as branch 3: hide the keyboard, then submit the current username.
        return Unit.also {
          val keyboardController = arg0 as SoftwareKeyboardController?
          keyboardController?.hide()
          onSubmitUsername(username.value)
        }
      }
      5 -> {
        val onSubmitUsername = arg1 as (String) -> Unit
        val username = arg2 as MutableState<String>
        // Same as branch 4.
        return Unit.also {
          val keyboardController = arg0 as SoftwareKeyboardController?
          keyboardController?.hide()
          onSubmitUsername(username.value)
        }
      }
      6 -> {
        val mediaType: DocumentMediaType = p1 as DocumentMediaType
        PlayLastUseCase.playLastWithMediaType(arg0 as PlayLastUseCase, arg1 as String, arg2 as String, mediaType)
        return Unit
      }
      7 -> {
        val mediaType: DocumentMediaType = p1 as DocumentMediaType
        PlayNextUseCase.playNextWithMediaType(arg0 as PlayNextUseCase, arg1 as String, arg2 as String, mediaType)
        return Unit
      }
      8 -> {
        val dao = arg2 as DownloadedAudioDao_Impl
        val connection: SQLiteConnection = p1 as SQLiteConnection
        val _stmt: SQLiteStatement = connection.prepare(sql =
            "SELECT * FROM DownloadedAudio WHERE locale = ? AND documentId = ? LIMIT 1")
        // At most one row, with null when nothing matches. Placeholder 1 is locale and 2 is
        // documentId, and a null for either throws before the query runs.
        return try {
          val locale = arg0 as String?
          val _tmp: String = locale ?: error("Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column.")
          _stmt.bindText(1, _tmp)
          val documentId = arg1 as String?
          val _tmp_1: String = documentId ?: error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
          _stmt.bindText(2, _tmp_1)
          val _cursorIndexOfLocale: Int
          // Lookup by name since SELECT *. A missing column throws before stepping.
          _cursorIndexOfLocale = getColumnIndexOrThrow(_stmt, "locale")
          val _cursorIndexOfDocumentId: Int
          _cursorIndexOfDocumentId = getColumnIndexOrThrow(_stmt, "documentId")
          val _cursorIndexOfItemMediaType: Int
          _cursorIndexOfItemMediaType = getColumnIndexOrThrow(_stmt, "itemMediaType")
          val _cursorIndexOfDocumentTitle: Int
          _cursorIndexOfDocumentTitle = getColumnIndexOrThrow(_stmt, "documentTitle")
          val _cursorIndexOfSourceUri: Int
          _cursorIndexOfSourceUri = getColumnIndexOrThrow(_stmt, "sourceUri")
          val _cursorIndexOfDestinationUri: Int
          _cursorIndexOfDestinationUri = getColumnIndexOrThrow(_stmt, "destinationUri")
          val _cursorIndexOfPublicationName: Int
          _cursorIndexOfPublicationName = getColumnIndexOrThrow(_stmt, "publicationName")
          val _cursorIndexOfPublicationId: Int
          _cursorIndexOfPublicationId = getColumnIndexOrThrow(_stmt, "publicationId")
          val _cursorIndexOfImageRenditions: Int
          _cursorIndexOfImageRenditions = getColumnIndexOrThrow(_stmt, "imageRenditions")
          val _cursorIndexOfImageAsset: Int
          _cursorIndexOfImageAsset = getColumnIndexOrThrow(_stmt, "imageAsset")
          val _cursorIndexOfPosition: Int
          _cursorIndexOfPosition = getColumnIndexOrThrow(_stmt, "position")
          val _result: DownloadedAudio?
          if (_stmt.step()) {
            val _tmpLocale: String
            _tmpLocale = _stmt.getText(_cursorIndexOfLocale)
            val _tmpLocale_1: LegacyLocaleCode = LegacyLocaleCode(value = _tmpLocale)
            val _tmpDocumentId: String
            _tmpDocumentId = _stmt.getText(_cursorIndexOfDocumentId)
            val _tmpDocumentId_1: DocumentId = DocumentId(value = _tmpDocumentId)
            val _tmpItemMediaType: DocumentMediaType
            val _tmpItemMediaType_1: String
            _tmpItemMediaType_1 = _stmt.getText(_cursorIndexOfItemMediaType)
            _tmpItemMediaType = dao.__DocumentMediaType_stringToEnum(_tmpItemMediaType_1)
            val _tmpDocumentTitle: String
            _tmpDocumentTitle = _stmt.getText(_cursorIndexOfDocumentTitle)
            val _tmpSourceUri: String
            _tmpSourceUri = _stmt.getText(_cursorIndexOfSourceUri)
            val _tmpDestinationUri: String
            _tmpDestinationUri = _stmt.getText(_cursorIndexOfDestinationUri)
            val _tmpPublicationName: String
            _tmpPublicationName = _stmt.getText(_cursorIndexOfPublicationName)
            val _tmpPublicationId: String
            _tmpPublicationId = _stmt.getText(_cursorIndexOfPublicationId)
            val _tmpImageRenditions: String?
            if (_stmt.isNull(_cursorIndexOfImageRenditions)) {
              _tmpImageRenditions = null
            } else {
              _tmpImageRenditions = _stmt.getText(_cursorIndexOfImageRenditions)
            }
            val _tmpImageRenditions_1: ImageRenditions? =
                ImageRenditionsConverters.fromStringToImageRenditions(_tmpImageRenditions)
            val _tmpImageAsset: String?
            if (_stmt.isNull(_cursorIndexOfImageAsset)) {
              _tmpImageAsset = null
            } else {
              _tmpImageAsset = _stmt.getText(_cursorIndexOfImageAsset)
            }
            val _tmpImageAsset_1: ImageAsset? = ImageAssetConverters.fromStringToImageAsset(_tmpImageAsset)
            val _tmpPosition: Int
            // toInt keeps only the low 32 bits of the stored value.
            _tmpPosition = _stmt.getLong(_cursorIndexOfPosition).toInt()
            _result = DownloadedAudio(
                locale = _tmpLocale_1,
                documentId = _tmpDocumentId_1,
                itemMediaType = _tmpItemMediaType,
                documentTitle = _tmpDocumentTitle,
                sourceUri = _tmpSourceUri,
                destinationUri = _tmpDestinationUri,
                publicationName = _tmpPublicationName,
                publicationId = _tmpPublicationId,
                imageRenditions = _tmpImageRenditions_1,
                imageAsset = _tmpImageAsset_1,
                position = _tmpPosition,
            )
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      9 -> {
        val connection: SQLiteConnection = p1 as SQLiteConnection
        return DownloadedMusicXmlDao_Impl.queryDownloadedMusicXml(
          arg0 as String,
          arg1 as String,
          arg2 as DownloadedMusicXmlDao_Impl,
          connection,
        )
      }
      10 -> {
        val dao = arg1 as DownloadQueueItemDao_Impl
        val itemType = arg2 as DownloadItemType
        val connection: SQLiteConnection = p1 as SQLiteConnection
        // Deletes only the queue entry of this item type for the document, and other types stay.
        // The enum is bound through the dao's string form.
        val _stmt: SQLiteStatement = connection.prepare(sql =
            "\n    DELETE FROM DownloadQueueItem \n    WHERE documentId = ? AND downloadItemType = ?\n    ")
        val documentId = arg0 as String?
        try {
          val _tmp: String = documentId ?: error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
          _stmt.bindText(1, _tmp)
          val _tmpDownloadItemType: String = dao.__DownloadItemType_enumToString(itemType)
          _stmt.bindText(2, _tmpDownloadItemType)
          _stmt.step()
          return Unit
        } finally {
          _stmt.close()
        }
      }
      11 -> {
        val query: RoomRawQuery = arg1 as RoomRawQuery
        val dao: DocumentMediaDao_Impl = arg2 as DocumentMediaDao_Impl
        val connection: SQLiteConnection = p1 as SQLiteConnection
        // Parameters come only from the raw query's binding function, so its placeholders must
        // match the SQL in arg0.
        val _stmt: SQLiteStatement = connection.prepare(sql = arg0 as String)
        return try {
          query.bindingFunction.invoke(_stmt)
          val _result: MutableList<DocumentMedia> = mutableListOf<DocumentMedia>()
          while (_stmt.step()) {
            _result.add(element =
                dao.__entityStatementConverter_orgLdsLdsmusicModelDbCatalogDocumentmediaDocumentMedia(_stmt))
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      12 -> {
        val dao: DocumentMediaDao_Impl = arg1 as DocumentMediaDao_Impl
        val mediaType: DocumentMediaType = arg2 as DocumentMediaType
        val connection: SQLiteConnection = p1 as SQLiteConnection
        // LIMIT 1, returning null when absent. The enum is bound and read back through the dao's
        // converter pair.
        val _stmt: SQLiteStatement = connection.prepare(sql =
            "SELECT * FROM DocumentMedia WHERE documentId = ? AND mediaType = ? LIMIT 1")
        val documentId = arg0 as String?
        try {
          val _tmp: String = documentId ?: error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
          _stmt.bindText(1, _tmp)
          val _tmp_1: String = dao.__DocumentMediaType_enumToString(mediaType)
          _stmt.bindText(2, _tmp_1)
          val _cursorIndexOfDocumentId: Int
          _cursorIndexOfDocumentId = getColumnIndexOrThrow(_stmt, "documentId")
          val _cursorIndexOfMediaType: Int
          _cursorIndexOfMediaType = getColumnIndexOrThrow(_stmt, "mediaType")
          val _cursorIndexOfIsRestricted: Int
          _cursorIndexOfIsRestricted = getColumnIndexOrThrow(_stmt, "isRestricted")
          val _cursorIndexOfAssetId: Int
          _cursorIndexOfAssetId = getColumnIndexOrThrow(_stmt, "assetId")
          val _cursorIndexOfUrl: Int
          _cursorIndexOfUrl = getColumnIndexOrThrow(_stmt, "url")
          val _cursorIndexOfLastModifiedDate: Int
          _cursorIndexOfLastModifiedDate = getColumnIndexOrThrow(_stmt, "lastModifiedDate")
          val _cursorIndexOfFileSize: Int
          _cursorIndexOfFileSize = getColumnIndexOrThrow(_stmt, "fileSize")
          val _cursorIndexOfDuration: Int
          _cursorIndexOfDuration = getColumnIndexOrThrow(_stmt, "duration")
          val _cursorIndexOfImageAssetId: Int
          _cursorIndexOfImageAssetId = getColumnIndexOrThrow(_stmt, "imageAssetId")
          val _cursorIndexOfImageRenditions: Int
          _cursorIndexOfImageRenditions = getColumnIndexOrThrow(_stmt, "imageRenditions")
          val _result: DocumentMedia?
          if (_stmt.step()) {
            val _tmpDocumentId: String
            _tmpDocumentId = _stmt.getText(_cursorIndexOfDocumentId)
            val _tmpDocumentId_1: DocumentId = DocumentId(value = _tmpDocumentId)
            val _tmpMediaType: DocumentMediaType
            val _tmpMediaType_1: String
            _tmpMediaType_1 = _stmt.getText(_cursorIndexOfMediaType)
            _tmpMediaType = dao.__DocumentMediaType_stringToEnum(_tmpMediaType_1)
            val _tmpIsRestricted: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_cursorIndexOfIsRestricted).toInt()
            _tmpIsRestricted = _tmp_2 != 0
            val _tmpAssetId: String
            _tmpAssetId = _stmt.getText(_cursorIndexOfAssetId)
            val _tmpUrl: String
            _tmpUrl = _stmt.getText(_cursorIndexOfUrl)
            val _tmpLastModifiedDate: OffsetDateTime?
            val _tmpLastModifiedDate_1: String?
            if (_stmt.isNull(_cursorIndexOfLastModifiedDate)) {
              _tmpLastModifiedDate_1 = null
            } else {
              _tmpLastModifiedDate_1 = _stmt.getText(_cursorIndexOfLastModifiedDate)
            }
            _tmpLastModifiedDate = DateTimeTextConverter.fromStringToOffsetDateTime2(_tmpLastModifiedDate_1)
            // A NULL lastModifiedDate, or a null from the converter, ends the read with
            // IllegalStateException instead of returning a row.
            val _result_1: OffsetDateTime =
                checkNotNull(_tmpLastModifiedDate) {
                  "Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL."
                }
            val _tmpFileSize: Int
            // toInt keeps only the low 32 bits of the stored size.
            _tmpFileSize = _stmt.getLong(_cursorIndexOfFileSize).toInt()
            val _tmpDuration: Int?
            if (_stmt.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null
            } else {
              _tmpDuration = _stmt.getLong(_cursorIndexOfDuration).toInt()
            }
            val _tmpImageAssetId: String?
            if (_stmt.isNull(_cursorIndexOfImageAssetId)) {
              _tmpImageAssetId = null
            } else {
              _tmpImageAssetId = _stmt.getText(_cursorIndexOfImageAssetId)
            }
            val _tmpImageAssetId_1: ImageAsset? = ImageAssetConverters.fromStringToImageAsset(_tmpImageAssetId)
            val _tmpImageRenditions: String?
            if (_stmt.isNull(_cursorIndexOfImageRenditions)) {
              _tmpImageRenditions = null
            } else {
              _tmpImageRenditions = _stmt.getText(_cursorIndexOfImageRenditions)
            }
            val _tmpImageRenditions_1: ImageRenditions? =
                ImageRenditionsConverters.fromStringToImageRenditions(_tmpImageRenditions)
            _result = DocumentMedia(
                documentId = _tmpDocumentId_1,
                mediaType = _tmpMediaType,
                isRestricted = _tmpIsRestricted,
                assetId = _tmpAssetId,
                url = _tmpUrl,
                lastModifiedDate = _result_1,
                fileSize = _tmpFileSize,
                duration = _tmpDuration,
                imageAssetId = _tmpImageAssetId_1,
                imageRenditions = _tmpImageRenditions_1,
            )
          } else {
            _result = null
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      13 -> {
        val topicIds = arg2 as ArrayList<TopicId>
        val connection: SQLiteConnection = p1 as SQLiteConnection
        // The SQL in arg0 must hold 1 + topicIds.size placeholders: documentId at 1, then topic
        // ids from 2 in list order. Three topics fill 2, 3 and 4. An empty list binds only the
        // document.
        val _stmt: SQLiteStatement = connection.prepare(sql = arg0 as String)
        val documentId = arg1 as String?
        return try {
          val _tmp: String = documentId ?: error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
          _stmt.bindText(1, _tmp)
          var _argIndex: Int = 2
          for (_item: TopicId in topicIds) {
            val _tmp_1: String = _item.value ?: error("Cannot bind NULLABLE value 'value' of inline class 'TopicId' to a NOT NULL column.")
            _stmt.bindText(_argIndex, _tmp_1)
            _argIndex++
          }
          // Reads column 0 as the result, or 0 when no row comes back.
          if (_stmt.step()) _stmt.getLong(0).toInt() else 0
        } finally {
          _stmt.close()
        }
      }
      14 -> {
        val dao: PlaylistDao_Impl = arg0 as PlaylistDao_Impl
        val shareStatus: ShareStatusType = arg1 as ShareStatusType
        val connection: SQLiteConnection = p1 as SQLiteConnection
        val _stmt: SQLiteStatement = connection.prepare(sql =
            "UPDATE playlist SET sharedStatus = ? WHERE id = ?")
        try {
          // The share status is bound as the dao's string form of the enum.
          val _tmp: String = dao.__ShareStatusType_enumToString(shareStatus)
          _stmt.bindText(1, _tmp)
          val playlistId = arg2 as String?
          val _tmp_1: String = playlistId ?: error("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
          _stmt.bindText(2, _tmp_1)
          _stmt.step()
          return Unit
        } finally {
          _stmt.close()
        }
      }
      15 -> {
        val dao: PlaylistDao_Impl = arg0 as PlaylistDao_Impl
        val status: AnnotationStatusType = arg1 as AnnotationStatusType
        val connection: SQLiteConnection = p1 as SQLiteConnection
        val _stmt: SQLiteStatement = connection.prepare(sql =
            "UPDATE playlist SET status = ?, dirty = ? WHERE id = ?")
        try {
          val _tmp: String = dao.__AnnotationStatusType_enumToString(status)
          _stmt.bindText(1, _tmp)
          // Any status change also marks the playlist dirty, set to 1.
          val _tmp_1: Int = 1
          _stmt.bindLong(2, _tmp_1.toLong())
          val playlistId = arg2 as String?
          val _tmp_2: String = playlistId ?: error("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
          _stmt.bindText(3, _tmp_2)
          _stmt.step()
          return Unit
        } finally {
          _stmt.close()
        }
      }
      16 -> {
        val offset: Offset = p1 as Offset
        (arg0 as GridDragDropState).onDragStart(arg1)
        val postAction: ((Offset) -> Unit)? = arg2 as ((Offset) -> Unit)?
        postAction?.invoke(offset)
        return Unit
      }
      // The value is delivered before focus is cleared.
      17 -> {
        (arg0 as Function1<String, *>).invoke(arg1 as String)
        (arg2 as FocusManager).clearFocus()
        return Unit
      }
      18 -> {
        val observer: ViewTreeObserver = arg0 as ViewTreeObserver
        val globalLayoutListener: MainScreenKtLayoutListener =
            MainScreenKtLayoutListener(arg1 as View, arg2 as MainViewModel)
        // The listener is registered immediately. The returned handle receives the same observer
        // and listener for disposal.
        observer.addOnGlobalLayoutListener(globalLayoutListener)
        return MainScreenKtKeyboardVisibilityObserverOnDispose(observer, globalLayoutListener)
      }
      19 -> {
        val content: LazyListIntervalContent = p1 as LazyListIntervalContent
        // The item count is the result list read at this call. With key null, items are keyed by
        // position.
        val searchResults: List<*> = (arg0 as State<*>).value as List<*>
        val defaultContentType = AddSongsToPlaylistSearchScreenKtItemsDefaultContentType
        content.items(
          count = searchResults.size,
          key = null,
          contentType = AddSongsToPlaylistSearchScreenKtItemsContentType(defaultContentType, searchResults),
          itemContent = ComposableLambdaImpl(-632812321,
              AddSongsToPlaylistSearchScreenKtItemsContent(searchResults,
                  arg1 as AddSongsToPlaylistSearchUiState, arg2 as State<*>),
              true),
        )
        return Unit
      }
      else -> {
        val content: LazyListIntervalContent = p1 as LazyListIntervalContent
        // One item per sleep-timer entry, keyed by position.
        val sleepTimerHours: ArrayList<*> = arg0 as ArrayList<*>
        content.items(
          count = sleepTimerHours.size,
          key = null,
          contentType = `RootMeasurePolicy$measure$4`(6, sleepTimerHours),
          itemContent = ComposableLambdaImpl(-632812321,
              PlayerFullBottomSheetKtSleepTimerItemsContent(sleepTimerHours,
                  arg1 as MediaLibrarySleepTimerType, arg2 as Function1<*, *>, 0),
              true),
        )
        return Unit
      }
    }
  }
}
