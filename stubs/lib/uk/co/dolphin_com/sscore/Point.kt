// Stand-in for the SeeScore notation library (uk.co.dolphin_com.sscore), a proprietary renderer
// that no registry here serves. Written from the app's calls; only the members the app uses.
package uk.co.dolphin_com.sscore

/**
 * Where a system is drawn on the canvas, in pixels.
 */
class Point(val x: Float, val y: Float)
