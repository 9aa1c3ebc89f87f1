// Stand-in for the SeeScore notation library (uk.co.dolphin_com.sscore), a proprietary renderer
// that no registry here serves. Written from the app's calls; only the members the app uses.
package uk.co.dolphin_com.sscore

/**
 * What a load is made with: the licence [key] and whether the MusicXML is checked as it is read.
 */
class LoadOptions(val key: SScoreKey, val checkXml: Boolean)
