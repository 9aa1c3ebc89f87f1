/*
 * Wraps newline-separated image renditions and picks the URL of the one that best fits a requested
 * size. getUrl hands the raw text to bestUrl, which scans each line once and keeps one running
 * best; equality and hashing depend only on that text.
 */
package org.valnoria.mobile.image

class ImageRenditions(val imageRenditions: String?){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ImageRenditions

        return imageRenditions == other.imageRenditions
    }

    /**
     * A null text hashes to 0 through Kotlin's nullable hashCode extension.
     */
    override fun hashCode(): Int {
        return imageRenditions.hashCode()
    }

    /**
     * Returns null when the text is null or no line has exactly two comma-separated parts.
     */
    fun getUrl(width: Int, height: Int): String? {
        return bestUrl(imageRenditions, width, height)?.url
    }

    // Each line is "<width>x<height>,<url>"; picks the rendition whose area is closest to the target,
    // preferring an exact match, then the smallest larger one, then the largest smaller one.
    private fun bestUrl(imageRenditions: String?, width: Int, height: Int): ImageRendition? {
        if (imageRenditions == null) return null
        val targetArea = width * height

        var bestRenditionUrl: String? = null
        var bestWidth = 0
        var bestHeight = 0
        // Int.MIN_VALUE marks that no line has been accepted yet, so the first valid line is
        // always taken.
        var bestDiff = Int.MIN_VALUE

        val lines = imageRenditions.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (line in lines) {
            val parts = line.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (parts.size != 2) continue

            val dimensions = parts[0].split("x".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Missing or non-numeric dimensions count as 0, giving an area of 0.
            val size = if (dimensions.size == 2) {
                Pair(dimensions[0].toIntOrNull() ?: 0, dimensions[1].toIntOrNull() ?: 0)
            } else {
                null
            }
            val renditionWidth = size?.first ?: 0
            val renditionHeight = size?.second ?: 0
            val diff = renditionWidth * renditionHeight - targetArea

            // Example: target 100x100 (area 10000) with 50x50, 200x200 and 120x100 gives diffs
            // -7500, 30000 and 2000; 200x200 replaces the smaller one, then 120x100 wins as the
            // closer larger one. On ties the earlier line stays.
            val better = when {
                bestDiff == Int.MIN_VALUE -> true
                diff == 0 || bestDiff == 0 -> bestDiff != 0
                diff == bestDiff -> false
                diff > 0 -> bestDiff < 0 || diff < bestDiff
                else -> diff > bestDiff
            }
            if (better) {
                bestRenditionUrl = parts[1]
                bestWidth = renditionWidth
                bestHeight = renditionHeight
                bestDiff = diff
            }
        }

        return bestRenditionUrl?.let { ImageRendition(it, bestWidth, bestHeight) }
    }

    /**
     * Computed once, on first access: true only when the first field of the last non-empty line
     * parses as a width less than its height; null or unparsable text gives false.
     */
    val isOrdered by lazy {
        val l =
            (imageRenditions?.split("\n".toRegex())?.dropLastWhile { it.isEmpty() }?.lastOrNull()
                ?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }?.first() ?: "")
                .split("x".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        l.size == 2 && (l[0].toIntOrNull() ?: 0) < (l[1].toIntOrNull() ?: 0)
    }


}
