/*
 * Shows search result items in a RecyclerView list and uses DiffUtil to work out changes between
 * lists. Each row shows a title and a subtitle, adding the item's number when it has one. Tapping
 * a row passes that row's item to the view model's onSearchItemClicked.
 */
package org.valnoria.ldsmusic.ux.search.results

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.valnoria.ldsmusic.databinding.ItemSearchResultsBinding
import org.valnoria.ldsmusic.model.db.catalog.item.SearchResultItem
import org.valnoria.mobile.ui.ext.inflater
import org.valnoria.mobile.ui.ext.setOnClickListener

class SearchResultsAdapter(private val viewModel: SearchResultsViewModel) : ListAdapter<SearchResultItem, SearchResultsAdapter.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SearchResultItem>() {
            // Rows are matched by itemId, so an updated list with the same ids reuses the existing
            // rows.
            override fun areItemsTheSame(oldItem: SearchResultItem, newItem: SearchResultItem): Boolean = oldItem.itemId == newItem.itemId
            // Contents count as equal when subTitle matches, because title and number are not
            // compared here.
            override fun areContentsTheSame(oldItem: SearchResultItem, newItem: SearchResultItem): Boolean = oldItem.subTitle == newItem.subTitle
        }
    }

    class ViewHolder(parent: ViewGroup, val binding: ItemSearchResultsBinding = ItemSearchResultsBinding.inflate(parent.inflater(), parent, false)) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(parent)
            .also { holder ->
                holder.setOnClickListener { position ->
                    getItem(position)
                        .also { item ->
                            viewModel.onSearchItemClicked(item)
                        }
                }
            }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)
            .also { item ->
                holder.binding.titleTextView.text = item.title
                // With subTitle "Hymns" and number "12" the row reads "Hymns, 12", and a null or
                // blank number leaves just "Hymns".
                if (item.number.isNullOrBlank()) holder.binding.subTitleTextView.text = item.subTitle
                else holder.binding.subTitleTextView.text = "${item.subTitle}, ${item.number}"
            }
    }
}
