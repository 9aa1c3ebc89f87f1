/*
 * Shows one page of a PDF file in a view that can be pinch-zoomed and panned, rendering the page
 * as tiles at power-of-two sample sizes. showPage opens the file with PdfRenderer, keeps the page
 * open, and sets the source size to the page size times pdfDecoderScale. The first onDraw with
 * known sizes fits the scale, picks fullImageSampleSize, builds tileMap with one grid per sample
 * size from that value down to 1, and renders the base grid. Touch events change currentScale and
 * vTranslate, fitToBounds clamps them, and refreshRequiredTiles renders tiles of the layer for the
 * current scale that meet the view while recycling others. onDraw maps each loaded tile's source
 * rect into view coordinates, and the renderer is closed on detach and reopened on attach.
 */
package org.valnoria.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.Size
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import java.io.File
import java.util.Locale

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlin.math.sqrt

class PdfPageView(context: Context) : View(context, null, 0) {
    /**
     * When true, the parent is told to stop intercepting only once a second finger lands or the
     * page is zoomed past minScale(); when false, on every down event.
     */
    private val supportCompose = true
    var debug = false
    /**
     * Upper bound for currentScale in pinch handling and fitToBounds; setMinimumDpi sets it from
     * the screen density.
     */
    private var maxScale = 2f
    /**
     * Stays -1 until setMinimumTileDpi runs; while not positive, calculateInSampleSize applies no
     * density factor.
     */
    private var minimumTileDpi = -1
    private var invertColors = false
    /**
     * Filled into each new tile bitmap before the page is rendered, unless it is
     * Color.TRANSPARENT.
     */
    private var backgroundColorPdf = Color.TRANSPARENT
    var isReady = false
    private var isImageLoaded = false
    /**
     * Page size in source pixels, which is PDF points times pdfDecoderScale; zero until showPage
     * runs, and onDraw, onMeasure and preDraw wait for non-zero values.
     */
    private var sourceWidth = 0
    private var sourceHeight = 0
    /**
     * Keyed by sample size and filled from the coarsest layer down to 1, so iterating it draws
     * low-resolution tiles beneath finer ones. Null until the first onDraw after showPage.
     */
    private var tileMap: LinkedHashMap<Int, List<Tile>>? = null
    private var pdfRenderer: PdfRenderer? = null
    /**
     * Held open across tile renders; loadTile renders nothing into a bitmap while this is null.
     */
    private var pdfPage: PdfRenderer.Page? = null
    private var pdfDescriptor: ParcelFileDescriptor? = null
    private var shownPdfFile: File? = null
    private var shownPageIndex = 0
    /**
     * Source pixels per PDF point: a page 612 points wide gets sourceWidth 4896.
     */
    private val pdfDecoderScale = 8f
    /**
     * View pixels per source pixel; a source point s appears at s * currentScale + vTranslate.
     */
    var currentScale = 0f
        private set
    private var scaleStart = 0f
    /**
     * View position of the source origin; usually zero or negative once the page is larger than
     * the view.
     */
    private var vTranslate = PointF()
    /**
     * Translation captured when a gesture or pinch begins; moves are applied relative to it.
     */
    private var vTranslateStart = PointF()
    var zoomEnabled = true
    private var isZooming = false
    private var panning = false
    private var currentAnimation: AnimationState? = null
    /**
     * Most pointers seen in the current gesture. Zero means no gesture is active or it was handed
     * to the parent, and ACTION_MOVE then does nothing.
     */
    private var maxTouchCount = 0
    /**
     * Sample size of the base layer, the coarsest grid, whose tiles are rendered first and are not
     * recycled by refreshRequiredTiles.
     */
    private var fullImageSampleSize = 0
    /**
     * Passed as the load flag to refreshRequiredTiles during moves; when false, new tiles are
     * rendered only when a finger lifts.
     */
    var eagerLoadingEnabled = false
    /**
     * View point where the one-finger gesture began, or the pinch center at its start.
     */
    private var vCenterStart = PointF()
    /**
     * Distance between the two fingers when the pinch started; scale changes by the ratio of the
     * current distance to this.
     */
    private var vDistStart = 0f

    /**
     * Invoked by the gesture detector on a double tap.
     */
    var doubleClickListener: () -> Unit = {}

    /**
     * Reused for each tile in onDraw, together with the two corner arrays, so drawing allocates no
     * matrices.
     */
    private var bitmapMatrix = Matrix()
    /**
     * Holds the four corners of a tile bitmap as x,y pairs, in the same order as destinationArray.
     */
    private val sourceArray = FloatArray(8)
    private val destinationArray = FloatArray(8)

    /**
     * Filtering smooths tile bitmaps that are drawn larger or smaller than their pixel size.
     */
    private val bitmapPaint by lazy { Paint().apply { isFilterBitmap = true } }
    private val debugTextPaint by lazy { Paint().apply { textSize = px(12).toFloat(); color = Color.MAGENTA; style = Paint.Style.FILL } }
    private val debugLinePaint by lazy { Paint().apply { color = Color.BLUE; style = Paint.Style.STROKE; strokeWidth = px(1).toFloat() } }

    /**
     * Screen density, used by px() and to scale the pan threshold.
     */
    private val density = resources.displayMetrics.density

    // Source coordinates at the center of the view, shown in debug output
    private fun getCenter(): PointF {
        val mX = width / 2
        val mY = height / 2
        return PointF((mX - vTranslate.x) / currentScale, (mY - vTranslate.y) / currentScale)
    }

    private fun setMinScale(minScale: Float) {}

    /**
     * Sets the maximum scale in terms of the target pixel density, so it is screen density aware.
     *
     * @param dpi Target density.
     */
    private fun setMinimumDpi(dpi: Int) {
        val metrics = resources.displayMetrics
        val averageDpi = (metrics.xdpi + metrics.ydpi) / 2
        // Example: an average of 320 dpi with dpi 160 gives maxScale 2.
        maxScale = averageDpi / dpi
    }

    /**
     * Density aware minimum scale setting. It currently has no effect, the minimum scale is derived from the
     * view width.
     *
     * @param dpi Target density.
     */
    fun setMaximumDpi(dpi: Int) {
        val metrics = resources.displayMetrics
        val averageDpi = (metrics.xdpi + metrics.ydpi) / 2
        setMinScale(averageDpi / dpi)
    }

    /**
     * Set the minimum tile density used when choosing a sample size. The value is capped at the screen density.
     * The default is 120 or the screen density, whichever is lower.
     *
     * @param dpi Minimum tile density.
     */
    fun setMinimumTileDpi(dpi: Int) {
        val metrics = resources.displayMetrics
        val averageDpi = (metrics.xdpi + metrics.ydpi) / 2
        // Example: with dpi 120 on a 420 dpi screen the value is 120; on a 100 dpi screen it is
        // 100.
        this.minimumTileDpi = min(averageDpi, dpi.toFloat()).toInt()
    }

    /**
     * Detects double taps before the view's own gesture handling.
     */
    private var detector: GestureDetector? = null

    /**
     * Initialise the view, setting default values.
     */
    init {
        minScale()
        // Default limits are set before any page is shown: maxScale from 160 dpi and the tile
        // density from 120 dpi.
        setMinimumDpi(160)
        setMinimumTileDpi(120)
        setupGestureDetector(context)

        RectF()
    }

    /**
     * Creates the gesture detector that reports double taps.
     */
    private fun setupGestureDetector(context: Context) {
        // Only this detector is stored; onTouchEvent feeds it every event first.
        this.detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

            // Returning true for events inside a double tap makes onTouchEvent treat them as
            // consumed and reset the pan and zoom state.
            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                doubleClickListener()

                return true
            }

        })
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                return super.onDoubleTap(e)
            }
        }
        )
    }

    /**
     * On resize, cancel any running animation.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Only the animation is cleared here; scale and translation are refitted on the next
        // onDraw through preDraw.
        if (isReady) {
            currentAnimation = null
        }
    }

    /**
     * Measures the view, using the page's aspect ratio for any dimension the parent has not fixed.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: page 4896x6336, width EXACTLY 1080 and height not fixed give height 6336 / 4896
        // * 1080 = 1397 after truncation.
        var widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec)
        var heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec)

        var parentWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        var parentHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        var resizeWidth = widthSpecMode != View.MeasureSpec.EXACTLY
        var resizeHeight = heightSpecMode != View.MeasureSpec.EXACTLY
        var width = parentWidth
        var height = parentHeight
        // Before a page is set, the sizes offered by the parent are used unchanged.
        if (sourceWidth > 0 && sourceHeight > 0) {
            if (resizeWidth && resizeHeight) {
                width = sourceWidth
                height = sourceHeight
                // The width limit is applied first; the height limit can then shrink the width
                // again, keeping the page aspect ratio.
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > parentWidth) {
                    height = (sourceHeight.toDouble() / sourceWidth.toDouble() * parentWidth).toInt()
                    width = parentWidth
                }
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > parentHeight) {
                    width = (sourceWidth.toDouble() / sourceHeight.toDouble() * parentHeight).toInt()
                    height = parentHeight
                }
            } else if (resizeHeight) {
                height = (sourceHeight.toDouble() / sourceWidth.toDouble() * width).toInt()
            } else if (resizeWidth) {
                width = (sourceWidth.toDouble() / sourceHeight.toDouble() * height).toInt()
            }
        }

        // The result never drops below the view's suggested minimum size.
        width = max(width, suggestedMinimumWidth)
        height = max(height, suggestedMinimumHeight)
        setMeasuredDimension(width, height)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Ignore touches while disabled
        if (!isEnabled) {
            return false
        }
        // Any touch stops a running scale or translate animation.
        currentAnimation = null

        // A missing detector, or an event the detector consumed, ends the current gesture
        val detector = this.detector
        // When the detector reports an event handled, such as one in a double tap, pan and zoom
        // state is reset and the event goes no further.
        if (detector == null || detector.onTouchEvent(event)) {
            isZooming = false
            panning = false
            maxTouchCount = 0
            return true
        }
        val touchCount = event.pointerCount
        // Masking drops the pointer index so ACTION_POINTER_DOWN and ACTION_POINTER_UP match.
        when (event.action and MotionEvent.ACTION_MASK) {

            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN -> {
                currentAnimation = null
                // With supportCompose off, the parent is barred from intercepting as soon as a
                // finger lands.
                if (!supportCompose) {
                    val parent = this@PdfPageView.parent
                    parent?.requestDisallowInterceptTouchEvent(true)
                }

                // Counts only grow during a gesture; lifting fingers or an abort resets the value
                // to zero.
                maxTouchCount = max(maxTouchCount, touchCount)
                if (touchCount >= 2) {
                    // A second finger always claims the gesture from the parent here, so a pinch
                    // is not taken by a scrolling container.
                    if (supportCompose) {
                        val parent = this@PdfPageView.parent
                        parent?.requestDisallowInterceptTouchEvent(true)
                    }
                    // Start pinch to zoom. Calculate distance between touch points and center point of the pinch.
                    if (zoomEnabled) {
                        val p1 = PointF(event.getX(0), event.getY(0))
                        val p2 = PointF(event.getX(1), event.getY(1))
                        // Pinch baseline: start scale, finger distance, translation and center.
                        // Moves scale and pan relative to these. The bracket form calls
                        // PointF.set(x, y).
                        val newDistance = calculateDistance(p1, p2)
                        scaleStart = currentScale
                        vDistStart = newDistance
                        vTranslateStart[vTranslate.x] = vTranslate.y
                        vCenterStart[(p1.x + p2.x) / 2] = (p1.y + p2.y) / 2
                    } else {
                        // Abort all gestures on second touch
                        maxTouchCount = 0
                    }
                } else {
                    // At minimum scale a one-finger touch leaves the parent free to intercept, so
                    // a scrolling container can take it.
                    if (supportCompose && currentScale != minScale()) {
                        val parent = this@PdfPageView.parent
                        parent?.requestDisallowInterceptTouchEvent(true)
                    }


                    // One-finger baseline: current translation and touch point.
                    vTranslateStart[vTranslate.x] = vTranslate.y
                    vCenterStart[event.x] = event.y
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                var consumed = false
                // Moves are processed only while a gesture is active.
                if (maxTouchCount > 0) {
                    if (touchCount >= 2) {
                        // Calculate new distance between touch points, to scale and pan relative to the center of the pinch.
                        val vX: Float
                        val vY: Float
                        vX = (event.getX(0) + event.getX(1)) / 2
                        vY = (event.getY(0) + event.getY(1)) / 2
                        val scaleBy: Float
                        val dist = calculateDistance(
                            PointF(event.getX(0), event.getY(0)),
                            PointF(event.getX(1), event.getY(1))
                        )
                        // Example: fingers 200 px apart at the start and 300 px now give scaleBy
                        // 1.5.
                        scaleBy = dist / vDistStart
                        // Scale, center on the pinch center point, at max
                        if (zoomEnabled && (calculateDistance(vCenterStart, PointF(vX, vY)) > 5 || Math.abs(
                                dist - vDistStart
                            ) > 5 || panning)
                        ) {
                            isZooming = true
                            panning = true

                            consumed = true

                            // Only the upper bound applies here; the lower bound is handled below
                            // and by fitToBounds. Example: scaleStart 1, scaleBy 1.5, maxScale 2
                            // give 1.5.
                            currentScale = min(maxScale, (scaleBy * scaleStart))

                            // At or below the minimum, the baseline is moved to the current
                            // fingers so spreading them again zooms from minScale instead of from
                            // the old distance.
                            if (currentScale <= minScale()) {
                                vDistStart = dist
                                scaleStart = minScale()
                                vCenterStart[vX] = vY
                                vTranslateStart[vTranslate.x] = vTranslate.y
                            } else {
                                // input vX / vY requires vTranslate to be current
                                val vxCenterDiff = vCenterStart.x - vTranslateStart.x
                                val vyCenterDiff = vCenterStart.y - vTranslateStart.y
                                val scaleDiff = currentScale / scaleStart
                                vTranslate.x = vX - scaleDiff * vxCenterDiff
                                vTranslate.y = vY - scaleDiff * vyCenterDiff
                            }


                            // Clamps the new scale and translation before tiles for the new scale
                            // are chosen.
                            fitToBounds(true)
                            refreshRequiredTiles(eagerLoadingEnabled)
                        }
                    } else if (!isZooming) {
                        // One finger pan - translate the image.
                        val dx = abs(event.x - vCenterStart.x)
                        val dy = abs(event.y - vCenterStart.y)

                        // Pan threshold of 5 dp; on a density of 3 that is 15 px.
                        val offset = density * 5
                        if (dx > offset || dy > offset || panning) {
                            consumed = true


                            // Translation follows the finger's offset from where the gesture
                            // began.
                            vTranslate.x = vTranslateStart.x + (event.x - vCenterStart.x)
                            vTranslate.y = vTranslateStart.y + (event.y - vCenterStart.y)


                            // Comparing the translation before and after fitToBounds shows whether
                            // the page is pinned at an edge on each axis.
                            val lastX = vTranslate.x
                            val lastY = vTranslate.y
                            fitToBounds(true)
                            val atXEdge = lastX != vTranslate.x
                            val atYEdge = lastY != vTranslate.y
                            // A move mostly along an axis that is pinned, before panning has
                            // begun, counts as an edge swipe. A vertical move more than three
                            // thresholds long on a free axis keeps panning.
                            val edgeXSwipe = atXEdge && dx > dy && !panning
                            val edgeYSwipe = atYEdge && dy > dx && !panning
                            val yPan = lastY == vTranslate.y && dy > offset * 3
                            // Otherwise the gesture is handed to the parent: maxTouchCount 0 stops
                            // further moves and the parent may intercept again.
                            if (!edgeXSwipe && !edgeYSwipe && (!atXEdge || !atYEdge || yPan || panning)) {
                                panning = true
                            } else if (dx > offset || dy > offset) {
                                // Haven't panned the image, and we're at the left or right edge. Switch to page swipe.
                                maxTouchCount = 0
                                this@PdfPageView.parent?.requestDisallowInterceptTouchEvent(false)
                            }

                            refreshRequiredTiles(eagerLoadingEnabled)
                        }
                    }
                }
                if (consumed) {
                    invalidate()
                    return true
                }
                // Moves that neither zoom nor pan go to the default View handling.
                return super.onTouchEvent(event)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_POINTER_UP -> {
                if (maxTouchCount > 0) {

                    // While a pan or zoom is active, lifting a finger ends with a tile refresh
                    // that renders tiles now needed, whatever eagerLoadingEnabled is.
                    if (isZooming || panning) {
                        // pointerCount still includes the lifting finger, so 2 means one finger
                        // remains; vCenterStart moves to that finger so the pan continues without
                        // a jump.
                        if (isZooming && touchCount == 2) {
                            // Convert from zoom to pan with remaining touch
                            panning = true
                            vTranslateStart[vTranslate.x] = vTranslate.y
                            if (event.actionIndex == 1) {
                                vCenterStart[event.getX(0)] = event.getY(0)
                            } else {
                                vCenterStart[event.getX(1)] = event.getY(1)
                            }
                        }
                        // Fewer than three pointers, counting the lifting one, leaves at most one
                        // finger, which cannot pinch.
                        if (touchCount < 3) {
                            // End zooming when only one touch point
                            isZooming = false
                        }
                        // A count below two means the last finger is lifting, which ends the
                        // gesture.
                        if (touchCount < 2) {
                            // End panning when no touch points
                            panning = false
                            maxTouchCount = 0
                        }
                        // Trigger load of tiles now required
                        refreshRequiredTiles(true)
                        return true
                    }
                }

                // Last finger up without a pan or zoom clears the gesture state.
                if (touchCount == 1) {
                    isZooming = false
                    panning = false
                    maxTouchCount = 0
                }
                return true
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * Decides which tiles should show at the current scale and translation, freeing bitmaps of the
     * others, and renders missing ones only when load is true.
     */
    fun refreshRequiredTiles(load: Boolean) {
        // Before onDraw builds the map there are no tiles to update.
        if (tileMap == null) {
            return
        }

        // Load the required tiles within the tile map.
        var sampleSize = min(fullImageSampleSize, calculateInSampleSize(currentScale))
        // The layer chosen is the finer of the base layer and the one the current scale needs;
        // zoomed out past the base, the base layer is used.
        val tiles = tileMap!!.values
        for (tileList in tiles) {
            for (tile in tileList) {
                val tileSampleSize = tile.sampleSize

                // Tiles of layers other than the chosen one and the base are hidden and their
                // bitmaps recycled to free memory.
                if (tileSampleSize != sampleSize && tileSampleSize != fullImageSampleSize) {
                    tile.visible = false
                    if (tile.bitmap != null) {
                        tile.bitmap?.recycle()
                        tile.bitmap = null
                    }
                } else if (tileSampleSize == sampleSize) {
                    // The visible area in source pixels. Example: width 1080, vTranslate.x -540,
                    // scale 0.5 give left 1080 and right 3240.
                    val tileLeft = (0f - vTranslate.x) / currentScale
                    val tileRight = (width - vTranslate.x) / currentScale
                    val tileTop = (0f - vTranslate.y) / currentScale
                    val tileBottom = (height - vTranslate.y) / currentScale

                    // A tile is off screen when its source rect lies wholly left of, right of,
                    // above or below that area; if it is not a base tile it is hidden and freed.
                    if (tileLeft > tile.sRect!!.right || tileRight < tile.sRect!!.left || tileTop > tile.sRect!!.bottom || tileBottom < tile.sRect!!.top) {
                        if (tile.sampleSize != fullImageSampleSize) {
                            tile.visible = false
                            if (tile.bitmap != null) {
                                tile.bitmap?.recycle()
                                tile.bitmap = null
                            }
                        }

                    } else {
                        tile.visible = true
                        // Visible tiles without a bitmap are rendered only when load is true;
                        // otherwise they stay marked and onDraw draws coarser layers in their
                        // place.
                        if (tile.bitmap == null && load) {
                            loadTile(tile)
                        }
                    }
                } else if (tileSampleSize == fullImageSampleSize) {
                    // Base tiles stay visible so a lower-resolution image is available beneath
                    // finer ones.
                    tile.visible = true
                }
            }
        }
    }

    /**
     * Draws the visible tiles, advancing any running animation.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing is drawn until both the page size and the view size are known.
        if (sourceWidth == 0 || sourceHeight == 0 || width == 0 || height == 0) {
            return
        }

        // On first render with no tile map, initialise it and load the base layer tiles.
        if (tileMap == null) {
            // Uses the same lock as loadTile so map setup and tile rendering do not interleave.
            synchronized(this) {
                // Fitting from scale 0 raises it to minScale(), so the base sample size is chosen
                // for the page fitted to the view width.
                val scaleAndTranslate = ScaleAndTranslate(0f, PointF(0f, 0f))
                fitToBounds(true, scaleAndTranslate)
                val inSampleSize = calculateInSampleSize(scaleAndTranslate.scale)
                // The base is one power of two finer than the fitted scale needs. Example: 8
                // becomes 4, while 1 stays 1.
                this.fullImageSampleSize = if (inSampleSize > 1) {
                    inSampleSize / 2
                } else {
                    inSampleSize
                }
                initializeTileMap()
                // Every base tile is rendered in place here, before the first frame is drawn.
                tileMap?.get(this.fullImageSampleSize)?.let { baseGrid -> for (baseTile in baseGrid) { loadTile(baseTile) } }
                refreshRequiredTiles(true)
            }
        }

        // Drawing waits until every base tile has a bitmap.
        if (!checkReady()) {
            return
        }

        // Refits scale and translation on each frame, so size or padding changes take effect.
        preDraw()

        // If animating scale, calculate current scale and center with easing equations
        if (currentAnimation != null) {
            val aniInstance = currentAnimation
            val scaleElapsed = System.currentTimeMillis() - aniInstance!!.time
            // Elapsed time is capped at the duration, so the eased values stop at their end
            // points.
            val finished = scaleElapsed > ANIMATION_DURATION_ASAP
            var iElapsed = scaleElapsed.coerceAtMost(ANIMATION_DURATION_ASAP)
            currentScale = ease(aniInstance.scaleStart,
                aniInstance.scaleEnd - aniInstance.scaleStart,
                iElapsed)
            // Apply required animation to the focal point
            val vFocusNowX = ease(aniInstance.viewFocusStart.x,
                aniInstance.viewFocusEnd.x - aniInstance.viewFocusStart.x,
                iElapsed)
            val vFocusNowY = ease(aniInstance.viewFocusStart.y,
                aniInstance.viewFocusEnd.y - aniInstance.viewFocusStart.y,
                iElapsed)
            // Find out where the focal point is at this scale and adjust its position to follow the animation path
            vTranslate.x -= aniInstance.sourceCenterEnd.x * currentScale + vTranslate.x - vFocusNowX
            vTranslate.y -= aniInstance.sourceCenterEnd.y * currentScale + vTranslate.y - vFocusNowY

            // For translate anims, showing the image non-centered is never allowed, for scaling anims it is during the animation.
            fitToBounds(finished || aniInstance.scaleStart == aniInstance.scaleEnd)
            refreshRequiredTiles(finished)
            if (finished) {
                currentAnimation = null
            }
            // Requests another frame so the animation keeps advancing.
            invalidate()
        }

        if (tileMap != null && isBaseLayerReady()) {
            // Optimum sample size for current scale
            val sampleSize = min(fullImageSampleSize, calculateInSampleSize(currentScale))

            // Render all loaded tiles. LinkedHashMap used for bottom up rendering - lower res tiles underneath.
            var hasMissingTiles = false
            // First pass: checks whether any visible tile of the chosen layer still lacks a
            // bitmap.
            for (mapEntry in tileMap!!.entries) {
                if (mapEntry.key == sampleSize) {
                    for (tile in mapEntry.value) {
                        if (tile.visible && tile.bitmap == null) {
                            hasMissingTiles = true
                        }
                    }
                }
            }

            for (mapEntry in tileMap!!.entries) {
                // If tiles are missing, every layer is drawn, coarsest first in map order, so
                // lower-resolution tiles fill the gaps; otherwise only the chosen layer.
                if (mapEntry.key == sampleSize || hasMissingTiles) {
                    for (tile in mapEntry.value) {
                        val sRect = tile.sRect
                        val vRect = tile.vRect

                        // Source to view: v = s * currentScale + vTranslate, truncated to whole
                        // pixels below.
                        val left = currentScale * sRect!!.left + vTranslate.x
                        val top = currentScale * sRect.top + vTranslate.y
                        val right = currentScale * sRect.right + vTranslate.x
                        val bottom = currentScale * sRect.bottom + vTranslate.y
                        vRect!!.set(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())

                        if (tile.bitmap != null) {
                            // Maps the bitmap's four corners onto the tile's view rect. Example:
                            // sRect 2448 wide at sample size 2 gives a 1224 px bitmap; at scale
                            // 0.25 the rect is 612 px wide, so the bitmap is drawn at half size.
                            bitmapMatrix.reset()
                            val w = tile.bitmap!!.width.toFloat()
                            val w1 = tile.bitmap!!.width.toFloat()
                            val h1 = tile.bitmap!!.height.toFloat()
                            val h = tile.bitmap!!.height.toFloat()
                            sourceArray[0] = 0f;
                            sourceArray[1] = 0f;
                            sourceArray[2] = w;
                            sourceArray[3] = 0f;
                            sourceArray[4] = w1;
                            sourceArray[5] = h1;
                            sourceArray[6] = 0f;
                            sourceArray[7] = h
                            val vL = tile.vRect!!.left.toFloat()
                            val vT = tile.vRect!!.top.toFloat()
                            val vB = tile.vRect!!.bottom.toFloat()
                            val vR = tile.vRect!!.right.toFloat()
                            destinationArray[0] = vL;
                            destinationArray[1] = vT;
                            destinationArray[2] = vR;
                            destinationArray[3] = vT;
                            destinationArray[4] = vR;
                            destinationArray[5] = vB;
                            destinationArray[6] = vL;
                            destinationArray[7] = vB
                            bitmapMatrix.setPolyToPoly(sourceArray, 0, destinationArray, 0, 4)
                            canvas.drawBitmap(tile.bitmap!!, bitmapMatrix, bitmapPaint)
                            // Debug mode outlines each drawn tile.
                            if (debug) {
                                canvas.drawRect(tile.vRect!!, debugLinePaint)
                            }
                        }
                        // Debug mode labels each visible tile with its sample size and source
                        // rect, ordered top, left, bottom, right.
                        if (tile.visible && debug) {
                            canvas.drawText(
                                "Tile SS " + tile.sampleSize + " RECT " + tile.sRect!!.top + "," + tile.sRect!!.left + "," + tile.sRect!!.bottom + "," + tile.sRect!!.right,
                                (px(5) + tile.vRect!!.left).toFloat(),
                                (px(15) + tile.vRect!!.top).toFloat(),
                                debugTextPaint
                            )
                        }
                    }
                }
            }
        }

        if (debug) {
            // Debug text: current scale with its minimum and maximum, translation, and the source
            // point at the view center.
            canvas.drawText(
                "Scale: " + debugFormatDecimalPlaces(currentScale) + " (" + debugFormatDecimalPlaces(minScale()) + " - " + debugFormatDecimalPlaces(
                    maxScale
                ) + ")", px(5).toFloat(), px(15).toFloat(), debugTextPaint
            )
            canvas.drawText(
                "Translate: " + debugFormatDecimalPlaces(vTranslate.x) + ":" + debugFormatDecimalPlaces(
                    vTranslate.y
                ), px(5).toFloat(), px(30).toFloat(), debugTextPaint
            )
            val center = getCenter()
            canvas.drawText(
                "Source center: " + debugFormatDecimalPlaces(center.x) + ":" + debugFormatDecimalPlaces(
                    center.y
                ), px(5).toFloat(), px(45).toFloat(), debugTextPaint
            )
            debugLinePaint.color = Color.MAGENTA
        }
    }

    /**
     * Checks whether every tile of the base layer has a bitmap.
     */
    fun isBaseLayerReady(): Boolean {
        if (tileMap != null) {
            // Without a grid for the base sample size the base layer is not ready.
            val baseGrid = tileMap!![fullImageSampleSize] ?: return false
            var baseLayerReady = true
            for (tile in baseGrid) {
                if (tile.bitmap == null) {
                    baseLayerReady = false
                }
            }
            return baseLayerReady
        }
        return false
    }

    /**
     * Check whether view and image dimensions are known and the base layer tiles are loaded.
     */
    fun checkReady(): Boolean {
        // The view counts as ready only when both sizes are known and every base tile has a
        // bitmap.
        val ready = width > 0 && height > 0 && sourceWidth > 0 && sourceHeight > 0 && isBaseLayerReady()
        // On the first change to ready the scale and translation are fitted once and isReady is
        // set; later calls only report.
        if (!isReady && ready) {
            preDraw()
            isReady = true
        }
        return ready
    }

    /**
     * Fits the current scale and translation to the view once the view and page dimensions are known.
     */
    fun preDraw() {
        // Skips fitting while either size is unknown, since minScale() would divide by zero or
        // yield zero.
        if (width == 0 || height == 0 || sourceWidth <= 0 || sourceHeight <= 0) {
            return
        }

        fitToBounds(true)
    }

    /**
     * The scale at which the page width fills the view width minus horizontal padding.
     */
    fun minScale(): Float {
        // Example: width 1080, no padding, sourceWidth 4896 give 0.2206. This is float division,
        // so sourceWidth 0 yields Infinity or NaN rather than an exception.
        val hPadding = paddingLeft + paddingRight
        return (width - hPadding).toFloat() / sourceWidth
    }

    /**
     * Clamps the current scale and translation to the allowed range.
     */
    fun fitToBounds(center: Boolean) {
        // Works on a copy, then writes the clamped values back to the fields.
        val scaleAndTranslate = ScaleAndTranslate(currentScale, PointF(vTranslate.x, vTranslate.y))
        fitToBounds(center, scaleAndTranslate)
        currentScale = scaleAndTranslate.scale
        vTranslate.set(scaleAndTranslate.vTranslate)
    }

    /**
     * Clamps the given scale between the minimum and maximum scale and limits the translation so the page stays in
     * view. When centering, horizontal space is split by the ratio of left to right padding.
     */
    fun fitToBounds(center: Boolean, scaleAndTranslate: ScaleAndTranslate) {
        // This is the same PointF held by scaleAndTranslate, changed in place.
        val translate = scaleAndTranslate.vTranslate
        // Example: minScale 0.22 and maxScale 2 turn 0 into 0.22 and 3 into 2.
        val scale = min(maxScale, max(minScale(), scaleAndTranslate.scale))
        val scaleWidth = sourceWidth * scale
        val scaleHeight = sourceHeight * scale
        // When centering, the page's right and bottom edges may not move inside the view's;
        // otherwise the page may slide fully off the left or top.
        if (center) {
            translate.x = max(translate.x, width - scaleWidth)
            translate.y = max(translate.y, height - scaleHeight)
        } else {
            translate.x = max(translate.x, -scaleWidth)
            translate.y = max(translate.y, -scaleHeight)
        }
        val maxTx: Float
        val maxTy: Float
        if (center) {
            // The horizontal gap is split by padding. Example: width 1080 and a scaled page width
            // of 880 give maxTx 100 with no padding, or 150 with padding 30 left and 10 right.
            val xPaddingRatio = if (paddingLeft <= 0 && paddingRight <= 0) {
                0.5f
            } else {
                paddingLeft.toFloat() / (paddingLeft + paddingRight)
            }
            maxTx = max(0f, (width - scaleWidth) * xPaddingRatio)
            // With maxTy 0 and the lower bound above, a page shorter than the view sits at the top
            // and a taller one cannot show space above it.
            maxTy = 0f
        } else {
            // Without centering, the page may move until its origin reaches the view's right or
            // bottom edge.
            maxTx = max(0, width).toFloat()
            maxTy = max(0, height).toFloat()
        }
        translate.x = min(translate.x, maxTx)
        translate.y = min(translate.y, maxTy)
        // Only the scale needs writing back; the translation was changed in place.
        scaleAndTranslate.scale = scale
    }

    /**
     * Once source image and view dimensions are known, creates a map of sampled tile slices covering the image.
     */
    fun initializeTileMap() {
        // Builds one grid per sample size, from fullImageSampleSize halving down to 1; column and
        // row counts carry over to each finer layer and only grow.
        tileMap = LinkedHashMap()
        var sampleSize = fullImageSampleSize
        var xTiles = 1
        var yTiles = 1
        while (true) {
            var sTileWidth = (sourceWidth) / xTiles
            var sTileHeight = (sourceHeight) / yTiles
            var subTileWidth = sTileWidth / sampleSize
            var subTileHeight = sTileHeight / sampleSize
            // Adds columns until a tile's bitmap width is at most 1.25 view widths. The sampleSize
            // check keeps the base layer to one tile. Example: sourceWidth 4896, width 1080,
            // sample size 1 give 4 columns of 1224 px.
            while (subTileWidth > (width) * 1.25 && sampleSize < fullImageSampleSize) {
                xTiles += 1
                sTileWidth = (sourceWidth) / xTiles
                subTileWidth = sTileWidth / sampleSize
            }
            while (subTileHeight > (height) * 1.25 && sampleSize < fullImageSampleSize) {
                yTiles += 1
                sTileHeight = (sourceHeight) / yTiles
                subTileHeight = sTileHeight / sampleSize
            }
            val tileGrid: MutableList<Tile> = ArrayList(xTiles * yTiles)
            for (x in 0..<xTiles) {
                for (y in 0..<yTiles) {
                    val tile = Tile()
                    tile.sRect = Rect()
                    tile.vRect = Rect()
                    tile.fileSRect = Rect()
                    tile.sampleSize = sampleSize
                    // Only base tiles start visible; refreshRequiredTiles marks the others.
                    tile.visible = sampleSize == fullImageSampleSize

                    // The last column and row reach the source edge to absorb the integer-division
                    // remainder. Example: 4896 in 5 columns gives 979 px columns and a last one
                    // 980 wide.
                    tile.sRect?.apply {
                        set(x * sTileWidth,
                            y * sTileHeight,
                            if (x == xTiles - 1) sourceWidth else (x + 1) * sTileWidth,
                            if (y == yTiles - 1) sourceHeight else (y + 1) * sTileHeight)
                    }
                    tile.vRect?.set(0, 0, 0, 0)
                    tile.fileSRect!!.set(tile.sRect!!)
                    tileGrid.add(tile)
                }
            }
            // Insertion runs from coarse to fine, which sets the drawing order in onDraw.
            tileMap!![sampleSize] = tileGrid

            if (sampleSize == 1) {
                break
            } else {
                sampleSize /= 2
            }
        }
    }

    /**
     * Renders a visible tile from the PDF page at the tile's sample size and stores the bitmap on the tile.
     *
     * @param tile The tile to load
     */
    fun loadTile(tile: Tile) {
        var tileBitmap: Bitmap? = null
        // Tiles not marked visible get no bitmap and the tile is left unchanged.
        if (tile.visible) {
            // Copy the tile's source rect into its file rect
            tile.fileSRect!!.set(tile.sRect!!)
            val tempRect = tile.fileSRect
            val sampleSize = tile.sampleSize
            // Same lock as tile map setup in onDraw.
            synchronized(this) {
                // Bitmap size is the source rect divided by the sample size; integer division
                // drops remainders.
                tileBitmap = Bitmap.createBitmap(
                    tempRect!!.width() / sampleSize,
                    tempRect.height() / sampleSize,
                    Bitmap.Config.ARGB_8888
                )
                if (backgroundColorPdf != Color.TRANSPARENT) {
                    val canvas = Canvas(tileBitmap!!)
                    canvas.drawColor(backgroundColorPdf)
                }

                val matrix = Matrix()
                // Maps page points to bitmap pixels: pdfDecoderScale / sampleSize pixels per
                // point, shifted so the tile's corner lands at 0,0. Example: sample size 2 gives 4
                // pixels per point, and left 2448 gives a shift of -1224.
                val scale = pdfDecoderScale / sampleSize
                matrix.setScale(scale, scale)
                matrix.postTranslate((-tempRect.left / sampleSize).toFloat(),
                    (-tempRect.top / sampleSize).toFloat())

                // With no open page the bitmap keeps only its background, yet it is still stored
                // on the tile.
                pdfPage?.let { page ->
                    page.render(tileBitmap!!,
                        null,
                        matrix,
                        PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                }

                // Inversion draws into a new bitmap, which replaces the rendered one on the tile.
                tileBitmap = if (invertColors) {
                    createInvertedBitmap(tileBitmap!!)
                } else {
                    tileBitmap
                }
            }
        }

        // A bitmap exists only if the tile was visible.
        if (tileBitmap != null) {
            tile.bitmap = tileBitmap

            // Storing a base tile can complete the base layer; the first time that happens the
            // view is fitted once and isImageLoaded is set.
            checkReady()
            var imageLoadedReady = isBaseLayerReady()
            if (!isImageLoaded && imageLoadedReady) {
                preDraw()
                isImageLoaded = true

            }
            isBaseLayerReady()
            // Requests a redraw so the new tile appears.
            invalidate()
        }

    }

    /**
     * Resets all gesture, animation and tile state, opens the file and page, and sets the source
     * size. Must be called before anything is drawn; a missing file or unreadable PDF throws from
     * the open calls.
     */
    fun showPage(pdfFile: File, invertColors: Boolean, backgroundColorPdf: Int, pageIndex: Int = 0) {
        this.backgroundColorPdf = backgroundColorPdf
        this.invertColors = invertColors
        currentScale = 0f
        scaleStart = 0f
        vTranslate = PointF()
        vTranslateStart = PointF()
        isZooming = false
        panning = isZooming

        maxTouchCount = 0
        fullImageSampleSize = 0
        vCenterStart = PointF()
        vDistStart = 0f

        currentAnimation = null

        bitmapMatrix = Matrix()
        RectF()

        sourceWidth = 0
        sourceHeight = 0

        isReady = false
        isImageLoaded = false

        // Recycles every tile bitmap before the map is dropped; onDraw rebuilds it for the new
        // page.
        tileMap?.let { map ->
            for (tileList in map.values) {
                for (tile in tileList) {
                    tile.visible = false
                    if (tile.bitmap != null) {
                        tile.bitmap?.recycle()
                        tile.bitmap = null
                    }
                }
            }
        }
        tileMap = null
        setupGestureDetector(context)

        // Closes the previous page and renderer first, since each view holds one open page.
        closePdf()
        shownPdfFile = pdfFile
        shownPageIndex = pageIndex
        pdfDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
        pdfRenderer = PdfRenderer(pdfDescriptor!!)

        // PdfRenderer allows one open page at a time. The page stays open for all tile renders until
        // onDetachedFromWindow, and is reopened when the view is attached again.
        val pdfPageDimensions = pdfRenderer!!.openPage(pageIndex)?.let { page ->
            pdfPage = page
            // Adding 0.5 before truncation rounds to the nearest pixel: 612 points times 8 give
            // 4896.
            Size((page.width * pdfDecoderScale + 0.5f).toInt(), (page.height * pdfDecoderScale + 0.5f).toInt())
        }
        // The let block yields null only if openPage returned null, which is reported as an
        // exception.
        if (pdfPageDimensions === null) {
            throw IllegalStateException("failed to getPdfPageDimensions().... pdfPage == null")
        }

        sourceWidth = pdfPageDimensions.width
        sourceHeight = pdfPageDimensions.height


        // With tileMap null this cannot be ready yet; invalidate triggers onDraw to build tiles,
        // and requestLayout remeasures with the new aspect ratio.
        checkReady()
        invalidate()
        requestLayout()
        return
    }

    /**
     * Reopens the last shown file and page after a detach closed them; tiles already rendered are
     * kept.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val file = shownPdfFile
        // A file removed while the view was detached is not reopened (open would throw).
        if (pdfPage == null && file != null && file.exists()) {
            pdfDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            pdfRenderer = PdfRenderer(pdfDescriptor!!)
            pdfPage = pdfRenderer!!.openPage(shownPageIndex)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        closePdf()
    }

    /**
     * Closes the page, then the renderer, then the file descriptor, clearing each reference so a
     * repeated call skips them.
     */
    private fun closePdf() {
        pdfPage?.close()
        pdfPage = null
        pdfRenderer?.close()
        pdfRenderer = null
        pdfDescriptor?.close()
        pdfDescriptor = null
    }

    companion object {

        // Duration of scale and translate animations in milliseconds
        private const val ANIMATION_DURATION_ASAP = 500L

        /**
         * Returns a new bitmap in which each color channel c becomes 255 - c, with alpha kept; the
         * input bitmap is left unchanged.
         */
        @JvmStatic
        fun createInvertedBitmap(bitmap: Bitmap): Bitmap {
            // Create a ColorMatrix to invert colors
            val invertMatrix = ColorMatrix(floatArrayOf(-1f, 0f, 0f, 0f, 255f,
                0f, -1f, 0f, 0f, 255f,
                0f, 0f, -1f, 0f, 255f,
                0f, 0f, 0f, 1f, 0f))

            // Create a Paint object with the ColorMatrix
            val paint = Paint()
            paint.setColorFilter(ColorMatrixColorFilter(invertMatrix))

            // Create a new Bitmap to hold the inverted result
            val invertedBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)

            // Draw the original bitmap onto the new bitmap with the inverted paint
            val canvas = Canvas(invertedBitmap)
            canvas.drawBitmap(bitmap, 0f, 0f, paint)

            return invertedBitmap
        }

        @JvmStatic
        fun debugFormatDecimalPlaces(value: Float): String {
            // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale.
            return java.lang.String.format(Locale.ENGLISH, "%.2f", value)
        }

        @JvmStatic
        fun ease(from: Float, change: Float, progress: Long): Float {
            // Quadratic ease-out over the animation duration. Example: from 1, change 1, half the
            // duration elapsed gives 1.75; at the end it gives 2.
            val fraction = progress.toFloat() / ANIMATION_DURATION_ASAP
            return -change * fraction * (fraction - 2) + from
        }

        /**
         * Calculate distance between two fingers. Uses simple Pythagoras.
         */
        @JvmStatic
        fun calculateDistance(p1: PointF, p2: PointF): Float {
            // Example: points 3 px apart in x and 4 px in y give 5.
            val x = p1.x - p2.x
            val y = p1.y - p2.y
            return sqrt((x * x + y * y).toDouble()).toFloat()
        }
    }

    /**
     * Converts dp to pixels, truncating: density 2.625 turns 12 into 31.
     */
    fun px(px: Int): Int {
        return (px * this.density).toInt()
    }

    /**
     * Returns a power of two, or 32 when the requested size rounds to zero, such that rendering at
     * that sample size gives at least the detail needed at this scale.
     */
    fun calculateInSampleSize(scale: Float): Int {
        var scale = scale

        // Scales the request down by tile density over screen density. Example: 120 / 420
        // multiplies the scale by about 0.286, allowing coarser tiles.
        if (minimumTileDpi > 0) {
            val metrics = resources.displayMetrics
            val averageDpi = (metrics.xdpi + metrics.ydpi) / 2
            scale *= (minimumTileDpi / averageDpi)
        }

        val reqWidth = (sourceWidth * scale).toInt()
        val reqHeight = (sourceHeight * scale).toInt()

        var inSampleSize = 1

        if (reqWidth == 0 || reqHeight == 0) {
            return 32
        }

        var maxSampleSize = 1
        // Uses the smaller of the two rounded ratios. Example: sourceWidth 4896 with a requested
        // width of 308 gives 16.
        if (sourceHeight > reqHeight || sourceWidth > reqWidth) {

            // Calculate ratios of requested height and width to the raw height and width
            val heightRatio = round(sourceHeight.toFloat() / reqHeight.toFloat()).toInt()
            val widthRatio = round(sourceWidth.toFloat() / reqWidth.toFloat()).toInt()

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            maxSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
        }

        // Use the largest power of 2 below the ratio.
        while ((2 * inSampleSize) < maxSampleSize) {
            inSampleSize *= 2
        }

        return inSampleSize
    }

    /**
     * Start and end scale, view focus points and the source point to follow; time is the start in
     * milliseconds, as read by onDraw.
     */
    data class AnimationState(var scaleStart: Float,
        var scaleEnd: Float,
        var viewFocusStart: PointF,
        var sourceCenterEnd: PointF,
        var viewFocusEnd: PointF,
        var time: Long)

    /**
     * sRect is the tile's region in source pixels and vRect its view position, recomputed every
     * frame. fileSRect is a copy of sRect refreshed before each render, and bitmap is null until
     * rendered or after being recycled.
     */
    data class Tile(var sRect: Rect? = null,
        var sampleSize: Int = 0,
        var bitmap: Bitmap? = null,
        var visible: Boolean = false,
        var vRect: Rect? = null,
        var fileSRect: Rect? = null)

    /**
     * Scale and translation pair adjusted by [fitToBounds].
     */
    data class ScaleAndTranslate(var scale: Float, var vTranslate: PointF)

}
