/*
 * Runs one shared Function1 body whose branch is picked by the classId fixed at construction. Some
 * branches set navigation deep-link URI patterns, and some test lazy-grid item keys for headers.
 * Others give full-row grid spans, halve a Float, or only cast their argument and return Unit. An
 * argument of the wrong type fails with ClassCastException at the cast.
 */
package org.valnoria.ldsmusic.ux.main

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import org.valnoria.mobile.media.MediaServiceExternalLambda0

@Suppress("IMPLICIT_CAST_TO_ANY", "UNREACHABLE_CODE")
class MainViewModelExternalLambda1(
    private val classId: Int,
) : Function1<Any?, Any?> {
    /**
     * Ids 0 through 28 each have their own branch, and any other id reaches else.
     */
    override fun invoke(p0: Any?): Any? =
        when (classId) {
            13 -> {
                with(p0 as androidx.navigation.NavDeepLinkDslBuilder) {
                    // The query part comes from applying MediaServiceExternalLambda0(17) to
                    // "lang". With a single element, joinToString adds no separator, so the
                    // pattern is the path with {catalogId}, then "?", then that one string.
                    this.uriPattern = "https://www.hymns.example/media/music/{catalogId}?" + listOf("lang").joinToString(transform = MediaServiceExternalLambda0(17) as (String) -> CharSequence)
                }
            }

            // Sticky header detection: the key marks a header but not an item
            14 -> {
                val key = (p0 as LazyGridItemInfo).key
                // Both checks use the key's toString. For example, "header_2" gives true, while
                // "header_item_2" or "item_2" gives false. Cases 9 and 15 apply the same test.
                key.toString().contains("header") && !key.toString().contains("item")
            }

            15 -> {
                val key = (p0 as LazyGridItemInfo).key
                key.toString().contains("header") && !key.toString().contains("item")
            }
    
            12 -> {
                p0 as org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView
                // Like the other cast-only branches, this one uses the value only for the type
                // check and returns Unit.
                Unit
            }
    
            11 -> {
                p0 as org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView
                Unit
            }
    
            20 -> {
                p0 as org.valnoria.ldsmusic.ux.downloads.DownloadItem
                Unit
            }
    
            21 -> {
                p0 as org.valnoria.ldsmusic.ux.downloads.DownloadItem
                Unit
            }
    
            22 -> {
                p0 as List<*>
                Unit
            }
    
            23 -> {
                p0 as String
                Unit
            }
    
            24 -> {
                p0 as org.valnoria.ldsmusic.ux.downloads.DownloadItem
                Unit
            }
    
            25 -> {
                p0 as org.valnoria.ldsmusic.ux.downloads.DownloadItem
                Unit
            }
    
            26 -> {
                p0 as org.valnoria.ldsmusic.ux.downloads.DownloadItem
                Unit
            }
    
            27 -> {
                p0 as org.valnoria.ldsmusic.ux.downloads.DownloadItem
                Unit
            }
    
            28 -> {
                p0 as org.valnoria.ldsmusic.ux.downloads.DownloadItem
                Unit
            }
    
            6 -> {
                p0 as org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
                Unit
            }
    
            7 -> {
                p0 as org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
                Unit
            }
    
            8 -> {
                p0 as org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
                Unit
            }

            9 -> {
                val key = (p0 as LazyGridItemInfo).key
                key.toString().contains("header") && !key.toString().contains("item")
            }
    
            2 -> {
                p0 as org.valnoria.ldsmusic.ui.widget.chip.ChipItem.Selectable
                Unit
            }
    
            1 -> {
                p0 as org.valnoria.ldsmusic.ui.widget.chip.ChipItem.Selectable
                Unit
            }
    
            3 -> {
                p0 as org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
                Unit
            }
    
            4 -> {
                p0 as org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
                Unit
            }
    
            5 -> {
                p0 as org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
                Unit
            }
    
            16 -> {
                p0 as String
                Unit
            }

            // Full-row span
            17 -> {
                with(p0 as LazyGridItemSpanScope) { GridItemSpan(maxLineSpan) }
            }

            18 -> {
                // Same as case 17: maxLineSpan makes the item take every column of the current
                // line.
                with(p0 as LazyGridItemSpanScope) { GridItemSpan(maxLineSpan) }
            }
    
            19 -> {
                // The as operator binds tighter than *, so this is (p0 as Float) * 0.5f. For
                // example, 3.0f gives 1.5f, and the result is a Float rather than Unit.
                p0 as Float * 0.5f.toFloat()
            }
    
            10 -> {
                with(p0 as androidx.navigation.NavDeepLinkDslBuilder) {
                    // Same pattern as case 13 but without the {catalogId} segment, so it matches
                    // the music path itself.
                    this.uriPattern = "https://www.hymns.example/media/music?" + listOf("lang").joinToString(transform = MediaServiceExternalLambda0(17) as (String) -> CharSequence)
                }
            }
    
            0 -> {
                p0 as Long
                Unit
            }
    
            else -> {
                // Any id below 0 or above 28 lands here and expects a MediaLibrarySleepTimerType.
                p0 as org.valnoria.media.model.datastore.prefs.type.MediaLibrarySleepTimerType
                Unit
            }
        }
}
