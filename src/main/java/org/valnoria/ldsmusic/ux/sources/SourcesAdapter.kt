/*
 * Shows a list of sources split by text headers, built from ListItemWithHeader entries whose own
 * type picks the row layout. ListAdapter diffs each new list against the old one with
 * DIFF_CALLBACK and updates only the rows that changed. getItemViewType, onCreateViewHolder and
 * onBindViewHolder must agree on the type codes. A tap on a source row passes that row's sourceId
 * to the view model.
 */
package org.valnoria.ldsmusic.ux.sources

import android.view.ViewGroup
import androidx.core.text.parseAsHtml
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.valnoria.ldsmusic.databinding.ItemHeaderBinding
import org.valnoria.ldsmusic.databinding.SourceListItemBinding
import org.valnoria.ldsmusic.model.db.catalog.source.SourceListItem
import org.valnoria.ldsmusic.ui.ListItemWithHeader
import org.valnoria.mobile.ui.ext.inflater
import org.valnoria.mobile.ui.ext.setOnClickListener

class SourcesAdapter(private val viewModel: SourcesViewModel) :
    ListAdapter<ListItemWithHeader<SourceListItem, String>, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListItemWithHeader<SourceListItem, String>>() {
            // Rows are matched by sourceId and header, and rows without an item have a null id.
            override fun areItemsTheSame(oldItem: ListItemWithHeader<SourceListItem, String>, newItem: ListItemWithHeader<SourceListItem, String>): Boolean =
                oldItem.item?.sourceId == newItem.item?.sourceId && oldItem.header == newItem.header

            // Only sourceId and sourceName are compared, so a change to any other field leaves the
            // row unbound. Header rows have null items and always match here, since
            // areItemsTheSame already required equal headers.
            override fun areContentsTheSame(oldItem: ListItemWithHeader<SourceListItem, String>, newItem: ListItemWithHeader<SourceListItem, String>): Boolean =
                oldItem.item?.sourceId == newItem.item?.sourceId && oldItem.item?.sourceName == newItem.item?.sourceName
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view type 1 is a source item, 2 is a header
        return when (viewType) {
            2 -> HeaderViewHolder(parent)

            1 -> ViewHolder(parent).apply {
                // The item is looked up from the position given at tap time, so the listener set
                // at creation still follows the current list. A row with no item or no sourceId
                // does nothing.
                setOnClickListener { position ->
                    getItem(position).item?.sourceId?.let {
                        viewModel.onSourceClicked(it)
                    }
                }
            }

            else -> throw IllegalStateException("Invalid ViewType [$viewType] (be sure \"override fun getItemViewType(position: Int) = items[position].type\" exists)")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Any holder type other than these two gets no binding.
        when (holder) {
            is HeaderViewHolder -> onBindHeaderViewHolder(item, holder)
            is ViewHolder -> onBindChildViewHolder(item, holder)
        }
    }

    private fun onBindHeaderViewHolder(listItem: ListItemWithHeader<SourceListItem, String>, holder: HeaderViewHolder) {
        listItem.header?.let { holder.binding.labelTextView.text = it }
    }

    private fun onBindChildViewHolder(listItem: ListItemWithHeader<SourceListItem, String>, holder: ViewHolder) {
        // The name is parsed as HTML, so markup in sourceName is shown as styled text rather than
        // raw tags.
        listItem.item?.let { holder.binding.sourceTitleTextView.text = it.sourceName.parseAsHtml() }
    }

    /**
     * Each entry's type must be 1 or 2, or onCreateViewHolder throws.
     */
    override fun getItemViewType(position: Int) = getItem(position).type

    /**
     * The layout is inflated with attachToParent false because RecyclerView attaches the row
     * itself.
     */
    class ViewHolder(parent: ViewGroup, val binding: SourceListItemBinding = SourceListItemBinding.inflate(parent.inflater(), parent, false)) :
        RecyclerView.ViewHolder(binding.root)

    class HeaderViewHolder(parent: ViewGroup, val binding: ItemHeaderBinding = ItemHeaderBinding.inflate(parent.inflater(), parent, false)) : RecyclerView.ViewHolder(binding.root)
}
