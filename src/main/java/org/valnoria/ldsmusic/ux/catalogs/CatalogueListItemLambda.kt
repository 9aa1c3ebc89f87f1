/*
 * Holds small callable classes that screens pass as click, navigation and sticky-header callbacks
 * in place of inline lambdas. Each keeps its captured values as constructor fields and does its
 * work in invoke.
 */
package org.valnoria.ldsmusic.ux.catalogs

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.mobile.navigation.NavigationAction
import org.valnoria.mobile.navigation.popBackStackOrFinishActivity

// Opens the feedback forum in an external browser
internal class CatalogueListItemLambda(
    private val useCase: GetCatalogsUiStateUseCase,
    private val navigate: (NavigationAction.NavigateIntent) -> Unit
) : () -> Unit{
    override fun invoke() {
        // FLAG_ACTIVITY_NEW_TASK lets the view intent start from a context that is not an
        // activity; the intent goes to the navigate callback rather than being started here.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://forum.example/g/feedback-group")
        ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        val navAction = NavigationAction.NavigateIntent(intent)
        navigate(navAction)

    }
}

// Sticky header key of the first visible grid item, or null
internal class StickyHeaderKeyLambda(private val scrollState: LazyGridState, private val items: State<List<ListElement>>) : () -> Any? {
    override fun invoke(): Any? {
        // Looks up the list element at the first visible grid index. An empty viewport or an index
        // past the list end yields null instead of throwing: first visible index 4 with a
        // 3-element list returns null.
        val firstVisibleItem = scrollState.layoutInfo.visibleItemsInfo.firstOrNull()
        val firstVisibleItemIndex = firstVisibleItem?.index
        val currentItem = firstVisibleItemIndex?.let { items.value.getOrNull(it) }
        return currentItem?.stickyHeaderKey
    }
}

internal class CatalogueItemClickLambda(
    private val onClick: (CatalogFolderItemView) -> Unit,
    private val catalogFolderItemView: CatalogFolderItemView
) : () -> Unit{
    override fun invoke() {
        onClick(catalogFolderItemView)
    }
}

internal class PopBackStackLambda(private val navController: NavController, private val context: Context) : () -> Unit{
    override fun invoke() {
        navController.popBackStackOrFinishActivity(context)
    }
}
