// Stand-in for the SeeScore notation library (uk.co.dolphin_com.sscore), a proprietary renderer
// that no registry here serves. Written from the app's calls; only the members the app uses.
package uk.co.dolphin_com.sscore

/**
 * A licence key, handed to the loader through [LoadOptions]. The stand-in holds no licence data
 * to check a key against, so it accepts none: see [SScore.loadXMLFile].
 */
class SScoreKey
