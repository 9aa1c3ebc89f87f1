/*
 * Shows song rows and section header rows in a RecyclerView and diffs list updates through
 * ListAdapter. Each element is a ListItemWithHeader whose type picks a header or a song holder,
 * and clicks on song rows go to the SongsAdapterViewModel with the song's collection and item ids.
 * init must run with a Context before rows are bound, because it converts the dp padding constants
 * to pixels; until it runs, all three paddings stay 0.
 */
package org.valnoria.ldsmusic.ux.songlist

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.valnoria.ldsmusic.databinding.ItemHeaderBinding
import org.valnoria.ldsmusic.databinding.SongListItemBinding
import org.valnoria.ldsmusic.ui.ListItemWithHeader
import org.valnoria.mobile.ui.ext.inflater
import org.valnoria.mobile.ui.ext.setOnClickListener

class SongsAdapter(
    private val viewModel: SongsAdapterViewModel
) : ListAdapter<ListItemWithHeader<SongAdapterItem, String>, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    private var startEndPadding = 0
    private var titleOnlyPadding = 0
    private var titleSubTitlePadding = 0

    fun init(context: Context) {
        val resources = context.resources
        val density = resources.displayMetrics.density
        // Rounds dp to the nearest pixel: at density 2.625, 16 dp gives 16 * 2.625 + 0.5 = 42.5,
        // truncated to 42.
        startEndPadding = (START_END_PADDING * density + 0.5f).toInt()
        titleOnlyPadding = (TITLE_ONLY_PADDING * density + 0.5f).toInt()
        titleSubTitlePadding = (TITLE_SUBTITLE_PADDING * density + 0.5f).toInt()
    }

    /**
     * The element's type must be 1 or 2, or onCreateViewHolder throws.
     */
    override fun getItemViewType(position: Int) = getItem(position).type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 2 is a header row, 1 is a song row
        return when (viewType) {
            2 -> onCreateHeaderViewHolder(parent)
            1 -> onCreateChildViewHolder(parent)
            else -> throw IllegalStateException("Invalid ViewType [$viewType] (be sure \"override fun getItemViewType(position: Int) = items[position].type\" exists)")
        }
    }

    private fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderViewHolder {
        return HeaderViewHolder(parent)
    }

    private fun onCreateChildViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(parent).apply {
            // The listener looks up the element at the position it is given, so an element without
            // a song does nothing when clicked.
            setOnClickListener { i ->
                getItem(i).item?.let { item ->
                    viewModel.onSongClicked(item.collectionId, item.id)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is HeaderViewHolder -> onBindHeaderViewHolder(holder, item)
            is ViewHolder -> onBindItemViewHolder(holder, item)
        }
    }

    private fun onBindHeaderViewHolder(holder: HeaderViewHolder, item: ListItemWithHeader<SongAdapterItem, String>) {
        // With a null header the label keeps whatever text it already had.
        item.header?.let { header ->
            holder.binding.labelTextView.text = header
        }
    }

    private fun onBindItemViewHolder(holder: ViewHolder, item: ListItemWithHeader<SongAdapterItem, String>) {
        item.item?.let { songItem ->
            with(holder.binding) {
                // The number text is always written, even as an empty string, so a recycled row
                // never keeps another song's number.
                if (songItem.showSongNumber) {
                    songNumberTextView.text = songItem.number
                } else {
                    songNumberTextView.text = ""
                }

                songTitleTextView.text = songItem.title

                // A blank subtitle such as spaces is hidden just like a null one; title-only rows
                // get 16 dp top and bottom padding, rows with a subtitle get 8 dp.
                if (!songItem.subtitle.isNullOrBlank()) {
                    songSubTitleTextView.isVisible = true
                    songSubTitleTextView.text = songItem.subtitle
                    itemSongLayout.setPadding(startEndPadding, titleSubTitlePadding, startEndPadding, titleSubTitlePadding)
                } else {
                    songSubTitleTextView.isVisible = false
                    itemSongLayout.setPadding(startEndPadding, titleOnlyPadding, startEndPadding, titleOnlyPadding)
                }
            }
        }
    }

    class HeaderViewHolder(
        parent: ViewGroup,
        val binding: ItemHeaderBinding = ItemHeaderBinding.inflate(parent.inflater(), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)

    class ViewHolder(
        parent: ViewGroup,
        val binding: SongListItemBinding = SongListItemBinding.inflate(parent.inflater(), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        @JvmStatic
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ListItemWithHeader<SongAdapterItem, String>> = object : DiffUtil.ItemCallback<ListItemWithHeader<SongAdapterItem, String>>() {
            // A song element is compared by full equality; when the new element has no song, the
            // two headers are compared instead.
            override fun areContentsTheSame(
                oldItem: ListItemWithHeader<SongAdapterItem, String>,
                newItem: ListItemWithHeader<SongAdapterItem, String>
            ) = newItem.item?.areContentsTheSame(oldItem.item)  ?: (newItem.header == oldItem.header) // If null we are assuming that it is the header that is changing

            // Songs match by collection and song id, and a song never matches an element without
            // one; when the new element has no song, any two such elements count as the same item,
            // so only their contents are compared.
            override fun areItemsTheSame(
                oldItem: ListItemWithHeader<SongAdapterItem, String>,
                newItem: ListItemWithHeader<SongAdapterItem, String>
            ) = newItem.item?.areItemsTheSame(oldItem.item) ?: true // If null we are assuming that it is the header that is changing
        }

        /**
         * Sizes in dp; init turns them into pixels.
         */
        const val START_END_PADDING : Int = 16
        const val TITLE_ONLY_PADDING : Int = 16
        const val TITLE_SUBTITLE_PADDING : Int = 8
    }
}
