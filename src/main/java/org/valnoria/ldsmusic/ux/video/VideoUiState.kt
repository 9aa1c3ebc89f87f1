/*
 * Groups the video screen's state flows (image renditions, title, optional video string and cast
 * button info) for the UI to collect. Equality, hashing and toString use the flow objects
 * themselves, not the values they currently hold.
 */
package org.valnoria.ldsmusic.ux.video

import kotlinx.coroutines.flow.StateFlow
import org.valnoria.media.ux.mediaplayer.MediaButtonUiModel.CastIconButtonInfo
import org.valnoria.mobile.image.ImageRenditions

class VideoUiState(
    val imageRenditionsFlow: StateFlow<ImageRenditions>,
    val titleFlow: StateFlow<String>,
    val videoFlow: StateFlow<String?>,
    internal val castButtonInfoFlow: StateFlow<CastIconButtonInfo>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoUiState) return false

        // Compares the flows with their own equals, so two states whose flows hold equal values
        // still count as different unless the flows are equal.
        if (imageRenditionsFlow != other.imageRenditionsFlow) return false
        if (titleFlow != other.titleFlow) return false
        if (videoFlow != other.videoFlow) return false
        return castButtonInfoFlow == other.castButtonInfoFlow
    }

    override fun hashCode(): Int {
        var result = imageRenditionsFlow.hashCode()
        result = 31 * result + titleFlow.hashCode()
        result = 31 * result + videoFlow.hashCode()
        result = 31 * result + castButtonInfoFlow.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoUiState(imageRenditionsFlow=$imageRenditionsFlow, titleFlow=$titleFlow, videoFlow=$videoFlow, castButtonInfoFlow=$castButtonInfoFlow)"
    }

}
