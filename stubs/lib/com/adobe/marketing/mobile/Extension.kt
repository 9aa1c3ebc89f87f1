// Stand-in for the Adobe Mobile SDK (com.adobe.marketing.mobile), an analytics service that no
// registry here serves. Written from the app's calls; only the members the app uses. It sends nothing.
package com.adobe.marketing.mobile

/**
 * An SDK extension, named to [MobileCore.registerExtensions] by its class.
 */
abstract class Extension
