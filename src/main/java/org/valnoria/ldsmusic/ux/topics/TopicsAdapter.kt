/*
 * Displays topics grouped under section headers in a RecyclerView and passes a tapped topic's id
 * to TopicsViewModel.onTopicClicked. Each entry's type, returned by getItemViewType, decides in
 * onCreateViewHolder whether a header holder or a topic holder is built. onBindViewHolder then
 * dispatches on the holder's class to fill in either the header label or the topic title. List
 * updates are diffed by DIFF_CALLBACK, which matches entries by topic id.
 */
package org.valnoria.ldsmusic.ux.topics

import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.valnoria.ldsmusic.databinding.ItemHeaderBinding
import org.valnoria.ldsmusic.databinding.TopicListItemBinding
import org.valnoria.ldsmusic.model.db.catalog.topic.TopicListItem
import org.valnoria.ldsmusic.ui.ListItemWithHeader
import org.valnoria.mobile.ui.ext.inflater
import org.valnoria.mobile.ui.ext.setOnClickListener

class TopicsAdapter(
    private val viewModel: TopicsViewModel,
) : ListAdapter<ListItemWithHeader<TopicListItem, String>, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view type 1 is a topic row, 2 is a section header
        return when (viewType) {
            2 -> HeaderViewHolder(parent)
            1 -> ViewHolder(parent).apply {
                // The listener is attached once, when the holder is created, so it looks up the
                // entry by the clicked position rather than holding one entry. An entry whose item
                // is null does nothing on click.
                setOnClickListener { position ->
                    getItem(position).item?.let { viewModel.onTopicClicked(it.topicId) }
                }
            }

            else -> throw IllegalStateException(
                """Invalid ViewType [$viewType] (be sure "override fun getItemViewType(position: Int) = items[position].type" exists)"""
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The value must be 1 or 2, because any other type makes onCreateViewHolder throw.
        return getItem(position).type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listItem = getItem(position)
        when (holder) {
            is HeaderViewHolder -> onBindHeaderViewHolder(holder, listItem)
            is ViewHolder -> onBindChildViewHolder(holder, listItem)
        }
    }

    private fun onBindHeaderViewHolder(
        holder: HeaderViewHolder,
        listItem: ListItemWithHeader<TopicListItem, String>,
    ) {
        // When the header is null, the label is left as it is.
        listItem.header?.let { header ->
            holder.binding.labelTextView.text = header
        }
    }

    private fun onBindChildViewHolder(
        holder: ViewHolder,
        listItem: ListItemWithHeader<TopicListItem, String>,
    ) {
        listItem.item?.let { topicItem ->
            holder.binding.topicTitleTextView.text =
                HtmlCompat.fromHtml(topicItem.topicName, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
        }
    }

    class ViewHolder(
        parent: ViewGroup,
        val binding: TopicListItemBinding = TopicListItemBinding.inflate(parent.inflater(), parent, false),
    ) : RecyclerView.ViewHolder(binding.root)

    class HeaderViewHolder(
        parent: ViewGroup,
        val binding: ItemHeaderBinding = ItemHeaderBinding.inflate(parent.inflater(), parent, false),
    ) : RecyclerView.ViewHolder(binding.root)


    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListItemWithHeader<TopicListItem, String>>() {
            override fun areItemsTheSame(
                oldItem: ListItemWithHeader<TopicListItem, String>,
                newItem: ListItemWithHeader<TopicListItem, String>,
            ): Boolean {
                // Entries are matched on topic id alone. Two header entries both have a null item,
                // so their ids are both null and they count as the same item, which leaves
                // areContentsTheSame to compare their labels.
                return oldItem.item?.topicId == newItem.item?.topicId
            }

            override fun areContentsTheSame(
                oldItem: ListItemWithHeader<TopicListItem, String>,
                newItem: ListItemWithHeader<TopicListItem, String>,
            ): Boolean {
                // Only the id, name and header label are compared, so a change in any other field
                // of the topic will not rebind its row.
                return oldItem.item?.topicId == newItem.item?.topicId
                        && oldItem.item?.topicName == newItem.item?.topicName
                        && oldItem.header == newItem.header
            }
        }
    }
}
