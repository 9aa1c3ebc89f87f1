// Stand-in for the SeeScore notation library (uk.co.dolphin_com.sscore), a proprietary renderer
// that no registry here serves. Written from the app's calls; only the members the app uses.
package uk.co.dolphin_com.sscore

/**
 * Switches for a layout. The app turns all three off.
 */
class LayoutOptions(val hidePartNames: Boolean, val hideBarNumbers: Boolean, val simplifyHarmony: Boolean)
