/*
 * Shows a playlist's songs as list rows, binding each PlaylistItem's title and subtitle into an
 * inflated row. Row taps and popup menu choices pass the item at the tapped position to
 * PlaylistSongsViewModel. A touch on the drag handle starts a move through an ItemTouchHelper,
 * which must be assigned to itemTouchHelper first. The diff callback decides which rows are kept
 * or redrawn when a new list is submitted.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.databinding.PlaylistListItemBinding
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.mobile.ui.ext.inflater
import org.valnoria.mobile.ui.ext.setOnClickListener
import org.valnoria.mobile.ui.ext.setOnMenuClickListener
import org.valnoria.mobile.ui.recyclerview.MovableListAdapter

class PlaylistSongsAdapter(
    private val viewModel: PlaylistSongsViewModel,
) : MovableListAdapter<PlaylistItem, PlaylistSongsAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * While this is null, touching the drag handle starts no drag.
     */
    var itemTouchHelper: ItemTouchHelper? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent).apply {
            setOnClickListener { position ->
                viewModel.onItemClicked(getItem(position))
            }
            setOnMenuClickListener(binding.menuImageButton, R.menu.menu_playlist_item_popup) { position, menuItem ->
                val item = getItem(position)
                when (menuItem.itemId) {
                    R.id.menu_item_add_to_playlist -> viewModel.addToPlaylist(item)
                    R.id.menu_item_remove_from_playlist -> viewModel.deletePlaylistItem(item)
                    else -> return@setOnMenuClickListener false
                }
                // Returning true marks the menu click as handled; ids not matched above return
                // false instead.
                return@setOnMenuClickListener true
            }

            // Touching the drag handle starts the move right away
            binding.dragHandleImageButton.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    itemTouchHelper?.startDrag(this)
                }
                // Returning false leaves the touch unconsumed, so the event still reaches other
                // handlers after the drag starts.
                false
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        holder.binding.songTitleTextView.text = item.title
        holder.binding.songSubTitleTextView.text = item.subtitle
    }

    class ViewHolder(
        parent: ViewGroup,
        val binding: PlaylistListItemBinding = PlaylistListItemBinding.inflate(parent.inflater(), parent, false),
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PlaylistItem>() {
            // Identity needs both itemId and position, so an item whose position changed is diffed
            // as a removal plus an insertion rather than the same item.
            override fun areItemsTheSame(oldItem: PlaylistItem, newItem: PlaylistItem): Boolean =
                oldItem.itemId == newItem.itemId &&
                        oldItem.position == newItem.position
            // Only title and subtitle are compared, matching the only fields onBindViewHolder
            // shows.
            override fun areContentsTheSame(oldItem: PlaylistItem, newItem: PlaylistItem): Boolean =
                oldItem.title == newItem.title && oldItem.subtitle == newItem.subtitle
        }
    }
}
