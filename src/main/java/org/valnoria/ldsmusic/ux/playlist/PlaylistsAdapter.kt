/*
 * Shows the user's playlists as rows with a title and a popup menu, and passes row taps and menu
 * choices to listeners the owner assigns. Rows are updated through submitList, which uses
 * DIFF_CALLBACK to match playlists by id and redraw only those whose title changed. The listeners
 * are read at tap time, so they can be set after the adapter is attached.
 */
package org.valnoria.ldsmusic.ux.playlist

import android.view.MenuItem
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.databinding.ItemListMenuBinding
import org.valnoria.ldsmusic.model.db.userdata.playlist.Playlist
import org.valnoria.mobile.ui.ext.inflater
import org.valnoria.mobile.ui.ext.setOnClickListener
import org.valnoria.mobile.ui.ext.setOnMenuClickListener

class PlaylistsAdapter : ListAdapter<Playlist, PlaylistsAdapter.ViewHolder>(DIFF_CALLBACK) {

    var itemClickListener: (item: Playlist) -> Unit = {}
    /**
     * Returns whether the menu choice was handled; the default handles nothing.
     */
    var itemMenuSelectedListener: (item: Playlist, menuItem: MenuItem) -> Boolean = { _, _ -> false }

    class ViewHolder(parent: ViewGroup, val binding: ItemListMenuBinding = ItemListMenuBinding.inflate(parent.inflater(), parent, false)) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(parent)
        /**
         * Wired once per holder; the item is looked up by its position at tap time, so a recycled
         * holder reports the playlist it currently shows.
         */
        holder.setOnClickListener { position ->
            itemClickListener(getItem(position))
        }
        holder.setOnMenuClickListener(holder.binding.menu1,
            R.menu.menu_playlist_popup
        ) { position, menuItem ->
            itemMenuSelectedListener(getItem(position), menuItem)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val playlist = getItem(position)
        holder.binding.text1.text = playlist.title
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Playlist>() {
            override fun areItemsTheSame(oldItem: Playlist, newItem: Playlist): Boolean {
                // The id identifies a playlist across updates, so a renamed playlist is redrawn in
                // place rather than removed and re-added.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Playlist, newItem: Playlist): Boolean {
                // Only the title is bound in onBindViewHolder, so a change to any other field does
                // not trigger a redraw.
                return oldItem.title == newItem.title
            }
        }
    }
}
