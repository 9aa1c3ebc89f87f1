// Stand-in for the SeeScore notation library (uk.co.dolphin_com.sscore), a proprietary renderer
// that no registry here serves. Written from the app's calls; only the members the app uses.
package uk.co.dolphin_com.sscore

/**
 * The extent of a laid-out system, in pixels.
 */
class Size(val width: Float, val height: Float)
